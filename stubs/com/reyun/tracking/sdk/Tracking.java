package com.reyun.tracking.sdk;

import android.util.Log;

/**
 * Stand-in for the ReYun tracking SDK: logs each order it is given.
 */
public class Tracking {

    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        Log.i("Tracking", "setOrder: " + transactionId + " " + currencyType + " " + currencyAmount);
    }
}
