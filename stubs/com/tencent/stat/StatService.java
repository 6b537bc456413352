package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the statistics SDK: nothing is sent anywhere; each screen resumed and paused is
 * logged (with StatConfig's debug on).
 */
public class StatService {
    private static final String TAG = "StatService";

    public static void registerActivityLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                log("resumed", activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                log("paused", activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void log(String event, Activity activity) {
        if (StatConfig.debugEnable) {
            Log.i(TAG, event + " " + activity.getClass().getSimpleName());
        }
    }
}
