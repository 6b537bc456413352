/*
 * Runs at app start and fills ZSSDKAPP before any activity needs it. The two steps are kept apart,
 * so a device id that cannot be read does not stop the appId and channel from being set.
 */
package work.zs.mid.sdk.proxy;

import android.app.Application;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import work.zs.mid.sdk.util.ZSLog;
import work.zs.sdk.base.ZSSDKAPP;

/**
 * Sets the SDK up: appId and channel from the manifest's meta-data (zs.appId, zs.channelId),
 * imei and mac where the device gives them.
 */
public class ZSApplication extends Application {
    private static final String TAG = "ZSApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // String.valueOf turns a key missing from meta-data into the text "null", not an empty
            // string.
            ZSSDKAPP.appId = String.valueOf(metaData.get("zs.appId"));
            ZSSDKAPP.thirdChannelID = String.valueOf(metaData.get("zs.channelId"));
        } catch (PackageManager.NameNotFoundException e) {
            ZSLog.error(TAG, e.toString());
        }
        // mac is read first, so if it throws, imei is not read; either field then keeps its
        // earlier value and only a warning is logged.
        try {
            ZSSDKAPP.mac = ((WifiManager) getSystemService(WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            ZSSDKAPP.imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            ZSLog.warn(TAG, "device ids: " + e);
        }
        // Reset on each app start; a later login may set it from the server's answer.
        ZSSDKAPP.isReducePay = "0";
    }
}
