package work.zs.sdk.base;

/**
 * SDK-wide values: appId and channel from the manifest, the device's imei and mac, and the
 * logged-in account with its isReducePay flag.
 */
public class ZSSDKAPP {
    public static String appId = "";
    public static String thirdChannelID = "";
    public static String account = "";
    public static String imei = "";
    public static String mac = "";
    public static String isReducePay = "0";
}
