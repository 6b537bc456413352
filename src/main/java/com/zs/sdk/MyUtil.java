/*
 * Returns DeviceId.getDeviceId for GameSdkProxy.sActivity, the game's current activity.
 */
package com.zs.sdk;

public class MyUtil {

    /**
     * 游戏界面所在设备的唯一标识
     */
    public static String getUDID() {
        return DeviceId.getDeviceId(GameSdkProxy.sActivity);
    }
}
