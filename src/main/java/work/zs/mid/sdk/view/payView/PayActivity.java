/*
 * Runs the payment screen. It takes the order passed in the starting intent, fetches the payment
 * methods offered for the app and lets the user pick one. It then posts a recharge request and,
 * once the opened pay page returns, queries the order status once to report a finished purchase.
 * onCreate must call initViews before loadPayTypes, because initViews finds the list and progress
 * bar that loadPayTypes wires, and also stamps the order id and device id onto orderReq. The
 * chosen method lives in payType, payName and selectedType, which the list, the two tabs and the
 * status check all share.
 */
package work.zs.mid.sdk.view.payView;

import static work.zs.mid.sdk.util.ResourceUtils.getColorId;
import static work.zs.mid.sdk.util.ResourceUtils.getId;
import static work.zs.mid.sdk.util.ResourceUtils.getStringId;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.zs.channel.ZSSDKClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.bean.payBean.OrderResp;
import work.zs.mid.sdk.bean.payBean.PayTypeInfo;
import work.zs.mid.sdk.bean.payBean.RequestMsg;
import work.zs.mid.sdk.callback.OkHttpRequestListener;
import work.zs.mid.sdk.util.OkHttpUtils;
import work.zs.mid.sdk.util.ResourceUtils;
import work.zs.mid.sdk.util.ZSLog;
import work.zs.mid.sdk.util.ZSUtil;
import work.zs.mid.sdk.view.ZSWebView;
import work.zs.sdk.base.ZSSDKAPP;

public class PayActivity extends Activity implements View.OnClickListener{
	private static final String TAG = "PayActivity";
	private EditText moneyEdit;
	private ProgressBar progressBar;
	private ImageView backButton,closeButton;
	private Button payButton;
	private  TextView wechatPayView,aliPayView,goodsNameView,gameView;
	private OrderReq orderReq;
	/**
	 * payType holds the selected row's server payType string, or 11/10 after a tap on a tab, and
	 * stays null until the list loads or a tab is tapped; submitOrder copies it into the order.
	 * payChannel only decides which tab updatePayTabColors highlights.
	 */
	private String payType, // 支付方式
			payChannel = "ali"; // 支付方式 默认支付宝
	private Context context;
	private  SharedPreferences prefs;
	private List<PayTypeInfo> payTypeInfos = new ArrayList<>();
	/**
	 * selectedType is the numeric type of the selected row. payTypeCount is the row count from the
	 * last response and bounds the selection loop in the list click handler.
	 */
	private int selectedType,payTypeCount; // 对应支付方式ID

	private PayBaseAdapter payAdapter;
	ListView payListView;

	private String defaultCodeA = "123456";
	private String defaultCodeB = "123456";
	private String defaultCodeC = "123456";

	/**
	 * Time of the last pay-button tap in milliseconds, which onClick compares against to drop taps
	 * that come under 500 ms apart.
	 */
	private long lastClickTime;
	private WeakReference<Activity> activityRef;

	/**
	 * Starts as FREE and becomes wechatpay or alipay once a list row is chosen; the tab taps leave
	 * it unchanged. checkPayResult sends it as the method name to ReYunGame.setPayment.
	 */
	private  String payName = "FREE";
	ZSWebView webView = new ZSWebView();

	/**
	 * For what 1, msg.obj must be a Map that PayEntity wraps; only a result status equal to the
	 * string 9000 shows the success toast and closes the screen, and any other status keeps it
	 * open. For what 100, msg.obj must be an OrderResp, and the branch follows the current
	 * payType.
	 */
	private final Handler payHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			if (what == 1) {
				PayEntity payEntity = new PayEntity((Map) msg.obj);
				payEntity.getResult();
				if (TextUtils.equals(payEntity.getResultStatus(), "9000")) {
					Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
			} else if (what == 100) {
				OrderResp rePay = (OrderResp) msg.obj;
				if ("2".equals(payType)) {
					//  微信支付
					RequestMsg requestMsg = new RequestMsg();
					ZSLog.error(TAG, "onPostExecute: " + rePay.getTokenId());
					requestMsg.setTokenId(rePay.getTokenId());
					requestMsg.setSchemeUri(rePay.getPayInfo());
					requestMsg.setTradeType("pay.weixin.wappay");
				} else if ("4".equals(payType)) {
					//  支付宝支付
					RequestMsg requestMsg = new RequestMsg();
					ZSLog.error(TAG, "onPostExecute: " + rePay.getTokenId());
					requestMsg.setTokenId(rePay.getTokenId());
					requestMsg.setSchemeUri(rePay.getPayInfo());
					requestMsg.setTradeType("pay.alipay.sdk.wappay");
				} else if ("3".equals(payType)) {
					RequestMsg requestMsg = new RequestMsg();
					ZSLog.error(TAG, "onPostExecute: " + rePay.getTokenId());
					requestMsg.setTokenId(rePay.getTokenId());
					requestMsg.setSchemeUri(rePay.getPayInfo());
					requestMsg.setTradeType("pay.tenpay.wappay");
				} else {
					payType.equals("11");
				}
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "activity_pay"));
		context = PayActivity.this;
		// The starting intent must carry a Serializable OrderReq under the key orderReq; with no
		// extras or another type here, onCreate throws.
		orderReq = (OrderReq) getIntent().getExtras().getSerializable("orderReq");
		prefs = getSharedPreferences("info", Context.MODE_PRIVATE);
		// The account comes from the private preferences file info; a missing username gives an
		// empty string, not null.
		orderReq.setAccount(prefs.getString("username",""));
		initViews();

		loadPayTypes();

	}
	private void loadPayTypes() {
        //获取支付方式
        try {
            JSONObject payTypeArgs = new JSONObject();
            payTypeArgs.put("appId", orderReq.getAppId());
            payTypeArgs.put("osType", "2");
            OkHttpUtils.okHttpRequest(this, BaseConfig.getPayReqBaseUrl(BaseConfig.payType), payTypeArgs.toString(), new OkHttpRequestListener() {
                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        String responseBody = response.body().string();
						ZSLog.error(TAG, "   onResponse: "+responseBody);
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // getString returns JSON text whether payTypeInfos arrives as an array or
                        // as a string holding one, so parsing that text again handles both shapes.
                        // A missing key or bad JSON jumps to the catch below, which only logs, so
                        // the progress bar stays visible and the list is never refreshed.
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("payTypeInfos"));



                        payTypeCount = jsonArray.length();

                        //如果支付方式不为0
                        if (payTypeCount != 0) {
                            // Each element needs payType, typeName and an integer type, and the
                            // first row starts selected. For example,
                            // [{payType:"1",type:3},{payType:"2",type:4}] leaves payType "1",
                            // selectedType 3 and payName wechatpay; a first payType of "2" would
                            // give alipay, since every value but "1" maps to alipay.
                            for (int i = 0; i < payTypeCount; i++) {
                                PayTypeInfo payTypeInfo = new PayTypeInfo();

                                payTypeInfo.setPayType(jsonArray.getJSONObject(i)
                                        .getString("payType"));
                                payTypeInfo.setType(jsonArray.getJSONObject(i).getInt("type"));
                                payTypeInfo.setTypeName(jsonArray.getJSONObject(i)
                                        .getString("typeName"));

                                //默认选中第一个
                                if(i==0){
                                    payTypeInfo.setSelected(true);
                                    selectedType = payTypeInfo.getType();
                                    payType = payTypeInfo.getPayType();
                                    // payName follows payType here and on each tap in the list.
                                    payName = payTypeInfo.getPayType().equals("1")? "wechatpay":"alipay";
                                }

                                payTypeInfos.add(payTypeInfo);
                            }
						}
                        // Runs inside the response callback after the list is filled and before
                        // the UI-thread post below.
                        onPayTypesReady();
                        // Only hiding the progress bar and refreshing the adapter are posted to
                        // the UI thread; the rows themselves were added in the callback.
                        runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ZSLog.error(TAG,payTypeInfos.toString());
								progressBar.setVisibility(View.GONE);
                                payAdapter.notifyDataSetChanged();
							}
						});

                    } catch (Exception e){
						ZSLog.error(TAG,e.toString());
                    }

                }



                // A failed request does nothing here, so the progress bar keeps showing and no
                // method is selected until a tab is tapped.
                @Override
                public void onFailure(Call call) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter wraps the same payTypeInfos list object that the callback fills, so rows
        // added there show once notifyDataSetChanged runs.
        payAdapter = new PayBaseAdapter(PayActivity.this,payTypeInfos);
        payListView.setAdapter(payAdapter);
        payListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZSLog.error(TAG, "     position  "+position);
                // Marks only the tapped row selected and clears the rest, so just one of the first
                // payTypeCount rows is selected at a time.
                for(int i =0;i<payTypeCount;i++){
                    if(i == position){
                        payTypeInfos.get(i).setSelected(true);
                    }else {
                        payTypeInfos.get(i).setSelected(false);
                    }
                }
                // selectedType, payType and payName follow the tapped row. submitOrder reads
                // payType, so this choice decides the order's payment method.
                selectedType = payTypeInfos.get(position).getType();
                payType = payTypeInfos.get(position).getPayType();
                payName = payType.equals("1")? "wechatpay":"alipay";
                payAdapter.notifyDataSetChanged();
            }
        });
	}
	

	/**
	 * 初始化页面元素
	 */
	private void initViews() {
		backButton = findViewById(getId(this, "back"));
        payListView = findViewById(getId(this, "lv_pay"));
        progressBar = findViewById(getId(this, "progressBar"));
		backButton.setOnClickListener(this);

		closeButton = findViewById(getId(this, "cloes"));
		closeButton.setOnClickListener(this);

		payButton = findViewById(getId(this, "pay"));
		payButton.setOnClickListener(this);

        wechatPayView = findViewById(getId(this, "wxpay"));
		wechatPayView.setOnClickListener(this);

        aliPayView = findViewById(getId(this, "alipay"));
		aliPayView.setOnClickListener(this);

		moneyEdit = findViewById(getId(this, "money"));
		DecimalFormat df = new DecimalFormat("#.##");
		// payAmt is in cents and is shown in yuan with at most two decimals: 1999 shows 19.99元,
		// 1950 shows 19.5元 and 2000 shows 20元.
		moneyEdit.setText(df.format(orderReq.getPayAmt() / 100.0)+"元");

        goodsNameView = findViewById(getId(this, "tv_goodsName"));
		goodsNameView.setText(orderReq.getGoodsName());

        gameView = findViewById(getId(this, "tv_game"));
		gameView.setText(orderReq.getGame());
		// The order id is made once per screen. Every submit from this screen, including a retry
		// after a failure, sends the same orderId, and checkPayResult queries that id.
		String orderNum  =  ZSUtil.OrderNumber(ZSSDKAPP.appId);
		orderReq.setOrderId(orderNum);
		orderReq.setEquId(ZSUtil.getAndroidID(PayActivity.this));

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v.getId() == getId(this, "back")
				|| v.getId() == getId(this, "cloes")) {
			// Closing reports event type 1, whose message reportEvent takes from the
			// pay_event_report string resource.
			reportEvent(1,"");
			finish();
		} else if(v.getId() == getId(this, "pay")){
			long currentTime = System.currentTimeMillis();
			// A tap under 500 ms after the last one is dropped with a toast and still resets the
			// timer, so steady fast tapping stays blocked. Taps at 0, 300 and 700 ms submit only
			// at 0, because 300 and 700 each come within 500 ms of the tap before.
			if(currentTime - lastClickTime< 500){
				Toast.makeText(this,getStringId(this,"notice_double_click"),Toast.LENGTH_SHORT).show();
				lastClickTime = currentTime;
				return;
			}
			lastClickTime = currentTime;
			submitOrder();
		}else if(v.getId() == getId(this, "wxpay")){
			// The tabs set fixed payType codes, 11 here and 10 for the Alipay tab, overriding any
			// list row. They leave payName, selectedType and the list's selection marks unchanged.
			payType = "11";
			// 微信支付
			payChannel = "wx";
			updatePayTabColors(payChannel);
			ZSLog.error(TAG, "pay >>"+payChannel);
		}else if(v.getId() == getId(this, "alipay")){
			payType = "10";
			// 支付宝支付
			payChannel = "ali";
			updatePayTabColors(payChannel);
			Log.i(TAG, "pay >>"+payChannel);
		}
		
	}

	/**
	 * Posts an event report with app id, channel id, account and type. Type 1 uses the
	 * pay_event_report string as its message, and any other type uses msg; the response is only
	 * logged and failures are ignored.
	 */
	private void reportEvent(int type,String msg){
		JSONObject eventArgs = null;
		try {
			eventArgs = new JSONObject();
			eventArgs.put("appId", ZSSDKAPP.appId);
			eventArgs.put("channelId", ZSSDKAPP.thirdChannelID);
			eventArgs.put("account", ZSSDKAPP.account);
			eventArgs.put("type",type);
			eventArgs.put("msg",type==1? getString(getStringId(this,"pay_event_report")):msg);


		} catch (JSONException e1) {
		}
		// If put() threw, eventArgs is still the partly filled object, because it was created
		// before the first put.
		Log.d(TAG, "  eventReprot: "+eventArgs.toString());
		OkHttpUtils.okHttpRequest(this, BaseConfig.getPayReqBaseUrl(BaseConfig.report), eventArgs.toString(), new OkHttpRequestListener() {
			@Override
			public void onResponse(Call call, Response response) {
				Log.d(TAG, response.toString());
			}

			@Override
			public void onFailure(Call call) {

			}
		});

	}

	/**
	 * 更新支付方式tab颜色
	 *
	 * @param channel 支付渠道，"wx" 为微信，其他为支付宝
	 */
	private void updatePayTabColors(String channel) {

		// Any channel other than "wx", including "ali", highlights the Alipay tab. A null channel
		// throws here.
		if (channel.equals("wx")) {
            wechatPayView.setBackgroundColor(getResources().getColor(getColorId(this, "blue")));
            wechatPayView.setTextColor(getResources().getColor(getColorId(this, "white")));

            aliPayView.setBackgroundColor(getResources().getColor(getColorId(this, "white")));
            aliPayView.setTextColor(getResources().getColor(getColorId(this, "gree")));
		} else {
            aliPayView.setBackgroundColor(getResources().getColor(getColorId(this, "blue")));
            aliPayView.setTextColor(getResources().getColor(getColorId(this, "white")));

            wechatPayView.setBackgroundColor(getResources().getColor(getColorId(this, "white")));
            wechatPayView.setTextColor(getResources().getColor(getColorId(this, "blue")));

		}
	}

	private String getQueryParam(String url, String param){
		String returnVal = null;
		try{
			Uri uri = Uri.parse(url);
			returnVal = uri.getQueryParameter(param);
		}catch(Exception e){

		}
		if(TextUtils.isEmpty(returnVal)){
			try{
				Uri uri = Uri.parse(URLDecoder.decode(url));
				returnVal = uri.getQueryParameter(param);
			}catch(Exception e){

			}
		}
		return returnVal;
	}

	/**
	 * 提交订单
	 */
	@SuppressLint("NewApi")
	private void submitOrder(){
		// The button stays unclickable until onActivityResult re-enables it, or until the request
		// fails before any page opens.
		payButton.setClickable(false);
		activityRef = new WeakReference<Activity>(this);
        orderReq.setPayType(payType);
        // Only payType "1" forces remark to "1"; other types keep whatever remark orderReq came
        // with.
        if ("1".equals(payType)) {
            orderReq.setRemark("1");
        }
            // getPayOrderReq returns an empty string if building the JSON fails, and that empty
            // body is still posted.
            String payOrderReq = getPayOrderReq(orderReq,context);
            ZSLog.error(TAG, "getPay: "+payOrderReq);
            String SDKRequestUrl = BaseConfig.FINANCE_IP + "/finance/finance/recharge";
            OkHttpClient client = new OkHttpClient();
            RequestBody body = RequestBody.create(BaseConfig.JSON_UTF, payOrderReq);
            Request request = new Request.Builder()
                    .url(SDKRequestUrl)
                    .post(body)
                    .build();
			ZSLog.error(TAG, "request >>"+request.toString());
            // OkHttp delivers these callbacks off the main thread, so each change to the button or
            // a toast below goes through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
						@Override
						public void run() {
							payButton.setClickable(true);
							Toast.makeText(PayActivity.this,
									getString(getStringId(PayActivity.this,"get_h5pay_failed")),
									Toast.LENGTH_SHORT).show();
						}
					});
					ZSLog.error(TAG,"Error  ："+ e);
                }
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if(response != null){
                        String result = response.body().string();
						ZSLog.error(TAG,"    SDKRequestResponse    "+result);
                        try {
                            JSONObject SDKObject = new JSONObject(result);
                            int payresult = SDKObject.getInt("result");
                            // Only a result of 0 goes on: the order is tracked, and a non-empty
                            // url is handed to ZSUtil.openPayPage with the server's payOrderId,
                            // the current payType and payAmt divided by 100. The button is left
                            // unclickable on this path.
                            if(payresult == 0){
								ZSLog.error(TAG,"    ZSSDKAPP.isReducePay    "+ZSSDKAPP.isReducePay);
								// payAmt is in cents: 1999 is reported as 19.99.
								Tracking.setOrder(orderReq.getOrderId(), "CNY", orderReq.getPayAmt()/100f);
                                OrderResp rePay = new OrderResp();
                                String payUrl = SDKObject.getString("url");
								ZSLog.error(TAG, "type >>" + selectedType);
								if(!TextUtils.isEmpty(payUrl)){
									ZSUtil.openPayPage(PayActivity.this,payUrl,getString(getStringId(PayActivity.this,"charge_title")),SDKObject.optString("payOrderId"),null,payType,orderReq.getPayAmt()/100);
								}else{
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											payButton.setClickable(true);
											Toast.makeText(PayActivity.this,"支付链接错误，请联系官方QQ:10001",Toast.LENGTH_LONG).show();
										}
									});
								}
                            }else {
                                runOnUiThread(new Runnable() {
									@Override
									public void run() {
										payButton.setClickable(true);
										Toast.makeText(PayActivity.this,"充值失败，请联系官方QQ:10001",Toast.LENGTH_LONG).show();
									}
								});

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    Log.d(TAG, "requestCode ="+requestCode);
		payButton.setClickable(true);
	    // resultCode 300 closes the screen, but the checks below still run, so request code 200
	    // starts the status check even then.
	    if(resultCode == 300){
	        finish();
        }
		if(requestCode == 200){
			// checkPayResult waits before it asks, so it runs off the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					checkPayResult();
				}
			}).start();
		}

        // With result data, code 100 reports event type 2 with a not-installed tip chosen by the
        // PAY_TYPE extra. A value of 2, or no extra, picks the Alipay tip, and any other value
        // picks the WeChat tip; any other code with data closes the screen.
        if (data != null) {
            if(resultCode==100){
                int notInstalledPayType = data.getIntExtra(BaseConfig.PAY_TYPE, 2);
                reportEvent(2,getString((getStringId(this,notInstalledPayType==2?"ck_tip_alipay_not_install":"ck_tip_wechat_not_install"))));
                ZSLog.error(TAG, "   pay_type:  "+notInstalledPayType);
            }else {
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
	}
    /**
     * 封装充值接口的参数
     */
    private static String getPayOrderReq(OrderReq orderReq, Context context) {
        try {
            // Combines the static ZSSDKAPP fields with the order's fields into the recharge body;
            // a second put of a key only overwrites the earlier value.
            JSONObject jsonObject = new JSONObject();
			jsonObject.put("imei", ZSSDKAPP.imei);
			jsonObject.put("account", ZSSDKAPP.account);
			jsonObject.put("appId", ZSSDKAPP.appId);
			jsonObject.put("channelId", ZSSDKAPP.thirdChannelID);
			jsonObject.put("payType", orderReq.getPayType());
            jsonObject.put("goodsId", orderReq.getGoodsId());
            jsonObject.put("goodsName", orderReq.getGoodsName());
            jsonObject.put("payAmt", orderReq.getPayAmt());
            jsonObject.put("mac", ZSSDKAPP.mac);
			jsonObject.put("orderId", orderReq.getOrderId());
            jsonObject.put("isPhone", orderReq.getIsPhone());
            jsonObject.put("notifyUrl", orderReq.getNotifyUrl());
            jsonObject.put("state", orderReq.getState());
            jsonObject.put("remark", orderReq.getRemark());
            jsonObject.put("osType", orderReq.getOsType());
            jsonObject.put("reyun_report",orderReq.getReyun_report());
			jsonObject.put("imei", ZSSDKAPP.imei);
			jsonObject.put("mac", ZSSDKAPP.mac);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when a put throws, in which case the partly built object is dropped.
        return "";
    }
/**
 * Makes one status query for this screen's orderId after the wait. Only state 2 reports the
 * purchase to ZSSDKClient, then either saves a reduce record when isReducePay is "1" or reports
 * the payment to ReYunGame. Any other state, a failed call or bad JSON only writes a log line, and
 * there is no retry.
 */
private void checkPayResult(){
	try {
		// onActivityResult starts checkPayResult on its own thread, so this sleep holds no screen
		// while it waits five seconds before the order status is queried.
		Thread.sleep(5000);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	ZSLog.error(TAG,"checkPayResult");
	OkHttpClient client = new OkHttpClient();
	JSONObject result_data = new JSONObject();
	try {
		// The key here is lowercase appid, unlike the appId key in the other request bodies.
		result_data.put("appid",ZSSDKAPP.appId);
		result_data.put("orderId",orderReq.getOrderId());

	} catch (JSONException e) {
		e.printStackTrace();
	}
	ZSLog.error(TAG,"result_data="+result_data.toString());
	RequestBody body = RequestBody.create(BaseConfig.JSON_UTF, result_data.toString());
	Request request = new Request.Builder()
			.url(BaseConfig.FINANCE_IP + "/finance/finance/orderStatus")
			.post(body)
			.build();
	ZSLog.error(TAG,"checkPayResult_request >>"+request.toString());
	client.newCall(request).enqueue(new Callback() {
		@Override
		public void onFailure(Call call, IOException e) {
			ZSLog.error(TAG,"Error  ："+ e);
		}
		@Override
		public void onResponse(Call call, Response response) throws IOException {
			if(response != null){
				String result = response.body().string();
				ZSLog.error(TAG,"checkPayResult="+result);
				try{
					JSONObject jsonObject = new JSONObject(result);
					int payStatus = jsonObject.getInt("state");
					if(payStatus != 2){
						ZSLog.error(TAG,"充值失败");
					}else{
						// The purchase is reported with quantity 1 and payAmt passed unchanged,
						// still in cents.
						ZSSDKClient.getInstance().setPurchase("default",orderReq.getGoodsName(),orderReq.getGoodsId(),1,"neigou","rmb",true,orderReq.getPayAmt());
						ZSLog.error(TAG,"checkPayResult.isreducepay "+ZSSDKAPP.isReducePay);
						if(ZSSDKAPP.isReducePay.equals("1")){
							ZSSDK.getsInst().saveReduce(3,ZSUtil.getStringDate(),orderReq.getPayAmt());
						}else{
							// The amount is in cents, so a payAmt of 1999 is reported as 19.99.
							ReYunGame.setPayment(orderReq.getOrderId(),payName, "CNY", (orderReq.getPayAmt()/100f),1000f,"diamond", 1000, 28);
						}
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	});
}

	/**
	 * 支付方式列表加载完成后调用，目前无需处理
	 */
	private void onPayTypesReady() {
	}
}
