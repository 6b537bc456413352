/*
 * Event type names sent as the first argument to JSRunTimeProxy.postMsg; GameSdkProxy uses ONPAUSE
 * and ONRESUME this way.
 */
package com.zs.sdk;

public class EventDefine {

    /**
     * Grouped as login results, lifecycle, rewarded video outcomes and full-screen ad states.
     */
    public final static String LOGINSUCCESS   = "loginSuccess";
    public final static String LOGINFAILED    = "loginFailed";
    public final static String ONRESUME       = "onResume";
    public final static String ONPAUSE        = "onPause";

    /**------------videoAds-----------------*/
    public final static String VIDEOCOMPLETED = "videoCompleted";
    public final static String VIDEOERROR     = "videoError";
    public final static String VIDEOINTERRUPT = "videoInterrupt";

    /**------------insertAds-----------------*/
    public final static String FULLSCREENADLOADED = "fullScreenAdLoaded";
    public final static String FULLSCREENADERROR  = "fullScreenAdError";
    public final static String FULLSCREENADCLOSED = "fullScreenAdClosed";
}
