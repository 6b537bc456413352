package com.zs.channel;

import android.util.Log;

/**
 * Stand-in for the channel's purchase-report client: logs each purchase it is given.
 */
public class ZSSDKClient {
    private static final ZSSDKClient sInstance = new ZSSDKClient();

    public static ZSSDKClient getInstance() {
        return sInstance;
    }

    public void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i("ZSSDKClient", "setPurchase: " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }
}
