package com.reyun.sdk;

import android.util.Log;

/**
 * Stand-in for the ReYun game attribution SDK: logs each payment it is given.
 */
public class ReYunGame {

    public static void setPayment(String transactionId, String paymentType, String currencyType,
                                  float currencyAmount, float virtualCoinAmount, String iapName,
                                  long iapAmount, int level) {
        Log.i("ReYunGame", "setPayment: " + transactionId + " " + paymentType + " " + currencyType + " "
                + currencyAmount + " " + virtualCoinAmount + " " + iapName + " " + iapAmount + " " + level);
    }
}
