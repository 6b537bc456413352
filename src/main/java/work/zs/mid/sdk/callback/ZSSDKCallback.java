package work.zs.mid.sdk.callback;

import org.json.JSONObject;

/**
 * action is one of "REGISTER_SUCCESS", "REGISTER_FAIL", "LOGIN_SUCCESS", "LOGIN_FAIL"; the
 * JSONObject is the server's answer.
 */
public interface ZSSDKCallback {
    void onResult(String action, JSONObject jsonObject);
}
