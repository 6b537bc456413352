/*
 * Static configuration for the SDK's HTTP calls: feature and log flags, fixed payment and page
 * URLs, API path constants and the JSON media type. The static initializer picks the user and
 * payment base hosts from the Service_TYPE selector, then lets the zs.server system property
 * override them. Callers build request URLs by appending a path constant to getReqBaseUrl or
 * getPayReqBaseUrl.
 */
package work.zs.mid.sdk.bean.payBean;

import okhttp3.MediaType;

public class BaseConfig {

    public static boolean isNeedToutiao=false;

    // log开关
    public static boolean IS_LOG_ON = false;

    public static boolean isLogout = false;

    public static final String VERSIONNAME ="1.2.5";

    /**
     * 服务器网络类型选择
     */
    private static final int Service_TYPE = 2;

    public static final String DESTROY="DESTROY";

    private static String IP = "";

    public static String PAY_TYPE ="pay_type";

    private static String PAY_IP = "";
    private static String H5PayCalled = "";

    public static String PAY_M_IP = "https://finance.vendor-one.example/finance/mpay";
    public static String PAY_OLDER_IP = "https://finance.vendor-one.example/finance/finance/recharge";
    public static String CHECK_TOKEN = "https://finance.vendor-one.example/finance/auth";
    public static String FINANCE_IP = "https://finance.sdk-pay.example";

    /**
     * This is plain concatenation, and the paths start with '/', so IP must not end with a slash.
     * For example, the login path yields IP followed by "/user/login".
     */
    public static String getReqBaseUrl(String api) {
        return IP.concat(api);
    }

    /**
     * The api argument is ignored and PAY_OLDER_IP is returned as it stands.
     */
    public static String getPayUrl(String api) {
        return PAY_OLDER_IP;
    }
    public static String getPayReqBaseUrl(String api) {
        return PAY_IP.concat(api);
    }

    public static String getEmptyWebUrl() {
        return "https://querypay.vendor-three.example/an.html ";
    }
    public static String getH5PayCalled() {
            return "https://querypay.vendor-three.example/demo.html?";
    }
    public static String getPayResultUrl(){
        return "http://querypay.vendor-four.example/yunzhong.html";
    };



    static {
        // Service_TYPE is a compile-time constant 2, so only case 2 runs. The other selectors
        // would leave PAY_OLDER_IP at its declared value.
        switch (Service_TYPE) {
            case 0:
                IP = "http://203.0.113.31:7070";
                PAY_IP = "http://gametest.vendor-two.example:8088";
                break;

            case 1:
                IP = "http://gameuser.vendor-three.example:7070";
                PAY_IP = "http://gamepay.vendor-three.example:8089";
                break;
            case 2:
                IP = "http://gameuser.vendor-one.example:7070";
                PAY_IP = "http://gamepay.vendor-one.example:9000";
                PAY_OLDER_IP = "https://finance.vendor-one.example/finance/finance/recharge";
                break;
            case 3:
                IP = "http://gameuser.vendor-four.example";
                PAY_IP = "http://gamepay.vendor-four.example";
                break;
            default:
                break;

        }
        // 系统属性 zs.server 给出时，用户、支付和财务地址都改为该服务器
        String server = System.getProperty("zs.server");
        // This runs after the switch, so it wins over any case. It replaces FINANCE_IP but not the
        // PAY_M_IP, PAY_OLDER_IP or CHECK_TOKEN URLs.
        if (server != null) {
            IP = server;
            PAY_IP = server;
            FINANCE_IP = server;
        }
    }

    private static String TAG = "BaseConfig";
    /**
     * 协议地址
     */
    public static final String AGREE_PROTOCAL = "http://wxqas.vendor-two.example/sdk/xieyi.html";
    public static final String LOGIN_ACTIVITY = "com.yunva.yunvasdklibrary.View.login";


    public static final int KEY_TYPE=2;

    /**
     * Payment method codes; ALIPAY_TYPE has the same value 2 as KEY_TYPE.
     */
    public static final int WEIXINPAY_TYPE=1;
    public static final int ALIPAY_TYPE=2;

    /**
     * Each path suffix starts with '/' and is meant to be appended to a base from getReqBaseUrl or
     * getPayReqBaseUrl.
     */
    public static final String login = "/user/login";
    public static final String regUser = "/user/regUser";
    public static final String bindPhone = "/user/bindPhone";
    public static final String getAuthCode = "/user/getAuthCode";
    public static final String forgetPass = "/user/forgetPass";

    public static final String thirdcpcollectinfoReq = "/user/thirdCpCollect";
    public static final String pay = "/order/submit";

    public static final String payType = "/get/payType";
    public static final String payRecord = "/order/record";
    public static final String updatePayRecord = "/update/order";
    public static final String payResult = "/get/payStatus";

public static final String report = "/event/report";


    /**
     * Media type for OkHttp JSON request bodies, parsed once when the class loads.
     */
    public static final MediaType JSON_UTF = MediaType.parse("application/json; charset=utf-8");
}
