/*
 * Callback for one OkHttp request; onFailure gets the call only.
 */
package work.zs.mid.sdk.callback;

import okhttp3.Call;
import okhttp3.Response;

public interface OkHttpRequestListener {
    void onResponse(Call call, Response response);

    void onFailure(Call call);
}
