/*
 * Defines the ad operations a provider must implement, and exposes the most recently constructed
 * provider through a static accessor.
 */
package com.zs.sdk.ad;

import android.app.Activity;
import android.app.Application;

public abstract class IAdProxy {
	private static IAdProxy sInstance = null;

	public static IAdProxy Instance() {
		return sInstance;
	}

	public IAdProxy() {
		// Each new subclass instance replaces the previous one, and Instance() returns null until
		// one is built.
		sInstance = this;
	}

	public abstract void initInApplication(Application application);

	public abstract void initInActivity(Activity activity);

	public abstract void showBanner();

	public abstract void hideBanner();

	public abstract boolean isBannerLoading();

	public abstract void playVideo();

	public abstract boolean isVideoValid();

	public abstract void loadFullScreenAD();

	public abstract void showFullScreenAD();

	public abstract boolean isFullScreenADValid();
}
