/*
 * Static entry points that forward game requests to the ad and channel proxies. onInitEngine must
 * run first, because it stores the Activity used by the screen and vibration helpers and
 * initializes IAdProxy with it. Login, banner, video and full-screen ad commands are posted to a
 * main-looper handler, so they run later on the UI thread no matter which thread calls them. The
 * is* queries, by contrast, call IAdProxy directly on the caller's thread. Pause and resume are
 * forwarded to JS through JSRunTimeProxy.
 */
package com.zs.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.zs.sdk.ad.IAdProxy;
import com.zs.sdk.channel.IChannelProxy;

public class GameSdkProxy {

    /**
     * Set only by onInitEngine; screenWidth, screenHeight, statusBarHeight and Vibrate dereference
     * it, so calling them earlier throws NullPointerException.
     */
    public static Activity sActivity;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and the posting method
     * returns at once.
     */
    public static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void onPause() {

        JSRunTimeProxy.postMsg(EventDefine.ONPAUSE, "onPause");
    }

    public static void onResume() {

        JSRunTimeProxy.postMsg(EventDefine.ONRESUME, "onResume");
    }

    public static void onInitEngine(Activity activity) {
        sActivity = activity;
        IAdProxy.Instance().initInActivity(activity);
    }


    // 登录
    public static void login() {
        Log.e("wm", "IChannelProxy.Instance().login()");
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("wm", "IChannelProxy.Instance().login()");
                IChannelProxy.Instance().login();
            }
        });
    }

    public static void showBanner() {
        Log.e("wm", "IChannelProxy.Instance().showBanner()");
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IAdProxy.Instance().showBanner();
            }
        });
    }

    public static void hideBanner() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IAdProxy.Instance().hideBanner();
            }
        });
    }

    /**
     * Not posted, so it reads state synchronously and may run before a showBanner just posted has
     * executed.
     */
    public static boolean isBannerLoading() {
        return IAdProxy.Instance().isBannerLoading();

    }

    public static void playVideo() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IAdProxy.Instance().playVideo();
            }
        });
    }

    public static boolean isVideoValid() {
        return IAdProxy.Instance().isVideoValid();
    }

    public static void loadFullScreenAD() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IAdProxy.Instance().loadFullScreenAD();
            }
        });
    }

    public static void showFullScreenAD() {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                IAdProxy.Instance().showFullScreenAD();
            }
        });
    }

    public static boolean isFullScreenADValid() {
        return IAdProxy.Instance().isFullScreenADValid();
    }


    public static int screenWidth() {
        return sActivity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return sActivity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int statusBarHeight() {
        // A fixed 25 dp converted to pixels and rounded up, for example density 2.75 gives 68.75,
        // which becomes 69 px.
        return (int) Math.ceil(25 * sActivity.getResources().getDisplayMetrics().density);
    }

    public static void Vibrate(int time) {
        Vibrator vibrator = (Vibrator) sActivity
            .getSystemService(Context.VIBRATOR_SERVICE);
        // The int duration widens to the long milliseconds that vibrate takes.
        vibrator.vibrate(time);
    }


}
