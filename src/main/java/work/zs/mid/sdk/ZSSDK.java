/*
 * Account registration and login for the game, plus a per-type record of reductions kept in shared
 * preferences. onCreate must come first: it stores the activity that post hands to OkHttpUtils and
 * the application context that saveReduce writes through. register and login both go through post,
 * which sends one JSON body and turns the answer into an action string and a JSONObject for answer
 * to pass on to the callback. A successful login also writes the account and isReducePay into
 * ZSSDKAPP, where other code can read them.
 */
package work.zs.mid.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;
import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.mid.sdk.callback.OkHttpRequestListener;
import work.zs.mid.sdk.callback.ZSSDKCallback;
import work.zs.mid.sdk.util.OkHttpUtils;
import work.zs.mid.sdk.util.ZSLog;
import work.zs.sdk.base.ZSSDKAPP;

/**
 * SDK entry: follows the game activity's lifecycle, registers and logs in accounts at the user
 * server and answers through the ZSSDKCallback.
 */
public class ZSSDK {
    private static final String TAG = "ZSSDK";
    /**
     * Created lazily by getsInst; the method is synchronized so two threads asking at once still
     * get one instance.
     */
    private static ZSSDK sInst;
    /**
     * Set in onCreate and cleared in onDestroy; post passes it as the request's context.
     */
    private Activity mActivity;
    private Context mAppContext;
    /**
     * May stay null; answer then only logs the result.
     */
    private ZSSDKCallback mCallback;

    public static synchronized ZSSDK getsInst() {
        if (sInst == null) {
            sInst = new ZSSDK();
        }
        return sInst;
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
        mAppContext = activity.getApplicationContext();
        ZSLog.debug(TAG, "onCreate");
    }

    public void onPause(Activity activity) {
        ZSLog.debug(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        ZSLog.debug(TAG, "onResume");
    }

    public void onStart(Activity activity) {
        ZSLog.debug(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        ZSLog.debug(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        ZSLog.debug(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        ZSLog.debug(TAG, "onDestroy");
        mActivity = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZSLog.debug(TAG, "onActivityResult: " + requestCode + " " + resultCode);
    }

    public void onNewIntent(Intent intent) {
        ZSLog.debug(TAG, "onNewIntent: " + intent);
    }

    public void setZSSDKCallback(ZSSDKCallback callback) {
        mCallback = callback;
    }

    /**
     * 注册；isautologin 为 "1" 时注册成功后接着登录
     */
    public void register(final Bundle bundle) {
        // The runnable runs only after REGISTER_SUCCESS, and login reuses the same bundle, so the
        // account and password just registered are the ones logged in with; "1".equals also copes
        // with a missing isautologin.
        post(BaseConfig.regUser, bundle, "REGISTER_SUCCESS", "REGISTER_FAIL", new Runnable() {
            @Override
            public void run() {
                if ("1".equals(bundle.getString("isautologin"))) {
                    login(bundle);
                }
            }
        });
    }

    public void login(final Bundle bundle) {
        post(BaseConfig.login, bundle, "LOGIN_SUCCESS", "LOGIN_FAIL", null);
    }

    /**
     * 保存一次扣减记录（类型、日期、金额）
     */
    public void saveReduce(int type, String date, int amount) {
        // The record is stored only in the log and in preferences; nothing is sent to the server.
        ZSLog.info(TAG, "saveReduce: " + type + " " + date + " " + amount);
        // One entry per type, overwritten each time: type 2, date d, amount 300 is stored under
        // "reduce_2" as "d,300". apply writes in the background.
        mAppContext.getSharedPreferences("zssdk", Context.MODE_PRIVATE).edit()
                .putString("reduce_" + type, date + "," + amount).apply();
    }

    private void post(String api, final Bundle bundle, final String success, final String fail,
                      final Runnable onSuccess) {
        // The body is the same for register and login; a bundle value that is null leaves its key
        // out, as JSONObject.put removes a key when given null.
        JSONObject req = new JSONObject();
        try {
            req.put("account", bundle.getString("account"));
            req.put("password", bundle.getString("password"));
            req.put("appId", ZSSDKAPP.appId);
            req.put("channelId", ZSSDKAPP.thirdChannelID);
            req.put("imei", ZSSDKAPP.imei);
            req.put("mac", ZSSDKAPP.mac);
        } catch (Exception e) {
            ZSLog.error(TAG, e.toString());
        }
        // The listener runs on OkHttp's thread, not the main thread, so the callback is reached
        // from there as well.
        OkHttpUtils.okHttpRequest(mActivity, BaseConfig.getReqBaseUrl(api), req.toString(), new OkHttpRequestListener() {
            @Override
            public void onResponse(Call call, Response response) {
                JSONObject resp;
                try {
                    // A body that is not JSON becomes the fail action with an error object built
                    // here.
                    resp = new JSONObject(response.body().string());
                } catch (Exception e) {
                    answer(fail, error(e.toString()));
                    return;
                }
                // Only result 0 counts as success; a missing result reads as -1 and fails.
                if (resp.optInt("result", -1) != 0) {
                    answer(fail, resp);
                    return;
                }
                // The success string tells login apart from register, since both share this path;
                // isReducePay keeps its earlier value when the answer lacks it.
                if (success.equals("LOGIN_SUCCESS")) {
                    ZSSDKAPP.account = bundle.getString("account");
                    ZSSDKAPP.isReducePay = resp.optString("isReducePay", ZSSDKAPP.isReducePay);
                }
                // The success answer goes out before onSuccess, so REGISTER_SUCCESS is sent before
                // any auto-login request starts.
                answer(success, resp);
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(Call call) {
                // A network failure carries no server body, so the callback gets
                // {"result":-1,"msg":"network error"}.
                answer(fail, error("network error"));
            }
        });
    }

    private void answer(String action, JSONObject json) {
        ZSLog.info(TAG, action + ": " + json);
        if (mCallback != null) {
            mCallback.onResult(action, json);
        }
    }

    /**
     * Builds an error object shaped like a failed server answer, with result -1 and the message,
     * so callers read both kinds the same way.
     */
    private static JSONObject error(String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", -1);
            json.put("msg", msg);
        } catch (Exception e) {
            ZSLog.error(TAG, e.toString());
        }
        return json;
    }
}
