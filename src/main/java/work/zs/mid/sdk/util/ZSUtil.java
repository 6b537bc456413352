/*
 * Device and date helpers, plus the way into the H5 pay page. openPayPage may be called from any
 * thread, as it starts ZSWebView through the activity's UI thread.
 */
package work.zs.mid.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import work.zs.mid.sdk.view.ZSWebView;

public class ZSUtil {

    /**
     * SD卡根目录，未挂载时返回空串
     */
    public static String getSdCardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    /**
     * 订单号：appId + 时间（毫秒）+ 4位随机数
     */
    public static String OrderNumber(String appId) {
        // The pattern always gives 17 digits: year 4, then month, day, hour, minute, second at 2
        // each, then 3 for milliseconds.
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // 1000 + nextInt(9000) lies in 1000–9999, so the tail is always four digits; for appId "7"
        // the number is 1 + 17 + 4 = 22 characters long.
        return appId + time + (1000 + new Random().nextInt(9000));
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 打开H5支付页面，结果以请求码200回到activity
     */
    public static void openPayPage(final Activity activity, String url, String title, String payOrderId,
                                   Bundle extras, String payType, int amount) {
        final Intent intent = new Intent(activity, ZSWebView.class);
        // extras go in first, so the named extras below replace any keys of the same name.
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("payOrderId", payOrderId);
        intent.putExtra("payType", payType);
        intent.putExtra("amount", amount);
        // Posted to the UI thread, so callers on OkHttp's thread can also open the page.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivityForResult(intent, 200);
            }
        });
    }
}
