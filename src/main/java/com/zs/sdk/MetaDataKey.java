/*
 * String keys for metadata entries: ad app ID and name, per-format ad IDs, and the install
 * channel.
 */
package com.zs.sdk;

public class MetaDataKey {
    public static final String AD_APPID = "ad.appId";
    public static final String AD_APPNAME = "ad.appName";
    public static final String AD_BANNERADID = "ad.bannerAdId";
    public static final String AD_REWARDVIDEOADID = "ad.rewardVideoAdId";
    public static final String AD_FULLSCREENADID = "ad.fullscreenAdId";
    public final static String MTA_CHANNEL = "InstallChannel";

}
