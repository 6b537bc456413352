/*
 * Implements the ad contract on TTAdSdk with banner, rewarded-video and full-screen video ads.
 * initInApplication must run first: it reads the app and slot ids from manifest meta-data and
 * initializes the SDK. initInActivity then creates the loader, attaches a hidden bottom banner
 * container and preloads all three ad kinds. Each kind keeps a loaded-ad field and a loading flag.
 * A show request made with no ad ready sets an auto flag, so the load callback posts the show to
 * the main thread; closing an ad clears it and starts a fresh load. Outcomes reach the script side
 * through JSRunTimeProxy.postMsg events.
 */
package com.zs.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zs.sdk.EventDefine;
import com.zs.sdk.JSRunTimeProxy;
import com.zs.sdk.MetaDataKey;

import java.util.List;

public class TTAdProxy extends IAdProxy {
	private final static String TAG = "TTAdProxy";
	/**
	 * Main-looper handler used to re-enter showBanner, playVideo and showFullScreenAD from SDK
	 * callbacks.
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set only once TTAdSdk.init has returned without throwing; getTTAdManager throws while this
	 * is false.
	 */
	private boolean mInitialized;
	private TTAdNative mTTAdNative;
	private Activity mAdActivity;
	private FrameLayout mBannerLayout;
	// banner ad
	private boolean mIsBannerLoading = false;
	private View mBannerAd = null;
	// reward video ad
	private boolean mIsRewardVideoValid = true;
	/**
	 * Set by onRewardVerify during the current playback; onAdClose reads it to choose the
	 * completed or interrupt event and then resets it.
	 */
	private boolean mIsRewardVideoCompleted = false;
	private boolean mIsRewardVideoLoading = false;
	/**
	 * Set when playVideo finds no ad and cleared only when a video closes, so every successful
	 * load in between plays at once.
	 */
	private boolean mIsAutoPlayRewardVideo = false;
	private TTRewardVideoAd mRewardVideoAd = null;
	// fullscreen ad
	private boolean mIsFullScreenAdValid = true;
	private boolean mIsFullScreenAdLoading = false;
	/**
	 * Set by showFullScreenAD when no ad is loaded and cleared only in onAdClose.
	 */
	private boolean mIsAutoShowFullScreenAd = false;
	private TTFullScreenVideoAd mFullScreenVideoAd = null;
	// ad ids
	private String mBannerAdId;
	private String mFullScreenAdId;
	private String mRewardVideoAdId;

	/**
	 * The implicit super() call registers this object as the shared IAdProxy instance.
	 */
	public TTAdProxy() {
		mBannerAdId = "";
		mFullScreenAdId = "";
		mRewardVideoAdId = "";
		mTTAdNative = null;
		mAdActivity = null;
		mBannerLayout = null;
	}

	@Override
	public void initInApplication(Application application) {
		try {
			ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for a missing key, so an absent id becomes "0". If the
			// application has no meta-data at all, the resulting exception is caught below.
			String appId = String.valueOf(info.metaData.getInt(MetaDataKey.AD_APPID));
			String appName = info.metaData.getString(MetaDataKey.AD_APPNAME);
			Log.e(TAG, String.format("appId:%s, appName:%s", appId, appName));
			TTAdSdk.init(application, new TTAdConfig.Builder().appId(appId).appName(appName).build());

			// Slot ids are also stored as integers in the manifest and turned into strings, with
			// the same default for absent keys.
			mBannerAdId = String.valueOf(info.metaData.getInt(MetaDataKey.AD_BANNERADID));
			mFullScreenAdId = String.valueOf(info.metaData.getInt(MetaDataKey.AD_FULLSCREENADID));
			mRewardVideoAdId = String.valueOf(info.metaData.getInt(MetaDataKey.AD_REWARDVIDEOADID));

			// Must be set before the permission request, because getTTAdManager checks it.
			mInitialized = true;
			// 按需申请 SDK 所需的权限
			getTTAdManager().requestPermissionIfNecessary(application);
		} catch (Exception e) {
			// A failure before the flag is set leaves mInitialized false, so a later
			// initInActivity throws a RuntimeException from getTTAdManager.
			Log.e(TAG, "initSdk: " + e.toString());
		}
	}

	private TTAdManager getTTAdManager() {
		if (!mInitialized) {
			throw new RuntimeException("TTAdSdk is not initSdk, please check.");
		}
		return TTAdSdk.getAdManager();
	}

	@Override
	public void initInActivity(Activity activity) {
		mAdActivity = activity;
		// Throws if initInApplication did not complete; the other fields then stay null, and every
		// load and show call returns early.
		mTTAdNative = getTTAdManager().createAdNative(mAdActivity);
		mBannerLayout = new FrameLayout(mAdActivity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The container spans the full width and sits at the bottom of the activity's content.
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		activity.addContentView(mBannerLayout, params);
		// Stays hidden until showBanner; the render callback reads this visibility to decide
		// whether to attach the banner at once.
		mBannerLayout.setVisibility(View.GONE);
		// Preloads all three kinds, so a first show request usually finds an ad ready.
		loadBanner();
		loadRewardVideo();
		loadFullScreenAD();
	}

	@Override
	public void showBanner() {
		Log.e(TAG, "showBanner: ");
		if (mBannerLayout != null) {
			mBannerLayout.setVisibility(View.VISIBLE);
		}
		// A null banner means rendering has not finished; the container is shown empty, and
		// onRenderSuccess fills it. Removing the views first keeps the same view from being added
		// twice to this parent.
		if (mBannerAd != null) {
			mBannerLayout.removeAllViews();
			mBannerLayout.addView(mBannerAd);
		}
	}

	@Override
	public void hideBanner() {
		if (mBannerLayout != null) {
			mBannerLayout.setVisibility(View.GONE);
		}
		// Only starts a load when no rendered banner is held and none is in flight, for example
		// after a failed or empty load.
		loadBanner();
	}

	private void loadBanner() {
		// Runs only after initInActivity, with no rendered banner and no banner load pending.
		if (mTTAdNative != null && mBannerAd == null && !mIsBannerLoading) {
			// 获取屏幕宽度（dp）
			WindowManager wm = (WindowManager) mAdActivity.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics outMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(outMetrics);
			// Width in dp: for example, 1080 px at density 3.0 gives 360 dp.
			final int expressWidth = (int) (outMetrics.widthPixels / outMetrics.density);
			final int expressHeight = 120;

			Log.e("wm", "initBannerAD: " + mBannerAdId);
			AdSlot adSlot = new AdSlot.Builder().setCodeId(mBannerAdId)
					// 是否支持deepLink
					.setSupportDeepLink(true)
					// 模板广告期望的大小,单位dp
					.setAdCount(1).setImageAcceptedSize(600, 260)
					.setExpressViewAcceptedSize(expressWidth, expressHeight).build();
			// Set before the request, so calls made during the load are ignored.
			mIsBannerLoading = true;
			mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					Log.e(TAG, "onError: " + code + ", " + message);
					mBannerLayout.removeAllViews();
					mIsBannerLoading = false;
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
					Log.e(TAG, "onBannerAdLoad");
					// An empty result clears mIsBannerLoading, so a later call can load again.
					if (ads == null || ads.size() == 0) {
						mIsBannerLoading = false;
						return;
					}
					// A result that arrives when no load is marked pending is dropped, and the
					// container is emptied.
					if (!mIsBannerLoading) {
						mBannerLayout.removeAllViews();
						return;
					}
					// Cleared here, but mBannerAd is set only on render success; until then both
					// loadBanner guards pass.
					mIsBannerLoading = false;
					// The slot asks for one ad, so only the first entry is used.
					TTNativeExpressAd ad = ads.get(0);
					if (ad == null) {
						Log.e(TAG, "onError: ad is null");
						return;
					}
					// The carousel interval is in milliseconds: 30 * 1000 gives 30 seconds.
					ad.setSlideIntervalTime(30 * 1000);
					ad.render();
					ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
						@Override
						public void onAdClicked(View view, int type) {
							Log.d(TAG, "广告被点击");
						}

						@Override
						public void onAdShow(View view, int type) {
							Log.d(TAG, "广告展示");
						}

						// On failure mBannerAd stays null and the loading flag is already cleared,
						// so the next hideBanner call loads again.
						@Override
						public void onRenderFail(View view, String msg, int code) {
						}

						@Override
						public void onRenderSuccess(View view, float width, float height) {
							// Stored even while hidden, so that a later showBanner attaches it.
							mBannerAd = view;
							if (mBannerLayout.getVisibility() == View.VISIBLE) {
								mMainHandler.post(new Runnable() {
									@Override
									public void run() {
										showBanner();
									}
								});
							}
						}
					});
				}
			});
		}
	}

	@Override
	public boolean isBannerLoading() {
		return mIsBannerLoading;
	}

	@Override
	public void playVideo() {
		// Does nothing before initInActivity has created the loader.
		if (mTTAdNative == null) {
			return;
		}
		// With no ad ready, the request is remembered and played once a load finishes; a load
		// starts here unless one is running, e.g. after an earlier load failed.
		if (mRewardVideoAd == null) {
			mIsAutoPlayRewardVideo = true;
			loadRewardVideo();
		} else {
			// A fresh listener is attached on each play, replacing the one from an earlier show.
			mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

				@Override
				public void onAdShow() {
					Log.e(TAG, "rewardVideoAd show");
				}

				@Override
				public void onAdVideoBarClick() {
					Log.e(TAG, "rewardVideoAd bar click");
				}

				@Override
				public void onAdClose() {
					// Cleared so that the reload started below does not play on its own.
					mIsAutoPlayRewardVideo = false;
					// 已播放的广告不能复用，清空后重新加载
					mRewardVideoAd = null;
					// Passes loadRewardVideo's guard because the ad was just set to null.
					loadRewardVideo();
					// Completion is decided by onRewardVerify, not onVideoComplete, so a video
					// watched to the end without reward verification reports an interrupt.
					if (mIsRewardVideoCompleted) {
						Log.e(TAG, "rewardVideoAd videoCompleted");
						JSRunTimeProxy.postMsg(EventDefine.VIDEOCOMPLETED, "videoCompleted");
					} else {
						Log.e(TAG, "rewardVideoAd videoInterrupt");
						JSRunTimeProxy.postMsg(EventDefine.VIDEOINTERRUPT, "videoInterrupt");
					}
					mIsRewardVideoCompleted = false;
				}

				@Override
				public void onVideoComplete() {
					Log.e(TAG, "rewardVideoAd complete");
				}

				@Override
				public void onVideoError() {
					Log.e(TAG, "rewardVideoAd error");
					JSRunTimeProxy.postMsg(EventDefine.VIDEOERROR, "rewardVideoAd error");
					// Only the validity flag changes here; onAdClose still posts the completed or
					// interrupt event.
					mIsRewardVideoValid = false;
				}

				@Override
				public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
					Log.e(TAG, "rewardVideoAd reward verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
					mIsRewardVideoCompleted = true;
				}

				@Override
				public void onSkippedVideo() {
				}
			});
			// Shown in the activity passed to initInActivity.
			mRewardVideoAd.showRewardVideoAd(mAdActivity);
		}
	}

	private void loadRewardVideo() {
		if (mTTAdNative == null) {
			return;
		}
		// At most one load runs at a time, and a loaded ad is kept until it is played.
		if (mIsRewardVideoLoading || mRewardVideoAd != null) {
			return;
		}
		mRewardVideoAd = null;
		mIsRewardVideoLoading = true;
		// Requests a portrait video for the reward slot.
		AdSlot adSlot = new AdSlot.Builder()
				// 广告位id
				.setCodeId(mRewardVideoAdId)
				// 是否支持deepLink
				.setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).setRewardName("金币") // 奖励的名称
				.setRewardAmount(3) // 奖励的数量
				.setUserID("user123")// 用户id
				.setMediaExtra("media_extra") // 附加参数
				.setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向
				.build();
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e(TAG, "rewardVideoAd video error: " + message);
				// Cleared until a later load succeeds.
				mIsRewardVideoValid = false;
				mIsRewardVideoLoading = false;
				// mIsAutoPlayRewardVideo is left as it is, so a pending play still starts on the
				// next successful load.
				mRewardVideoAd = null;
				JSRunTimeProxy.postMsg(EventDefine.VIDEOERROR, message);
			}

			@Override
			public void onRewardVideoCached() {
				Log.e(TAG, "rewardVideoAd video cached");
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Log.e(TAG, "rewardVideoAd video loaded");
				mIsRewardVideoLoading = false;
				mIsRewardVideoValid = true;
				mRewardVideoAd = ad;
				// Posted rather than called directly, so that playVideo runs on the main thread.
				if (mIsAutoPlayRewardVideo) {
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							playVideo();
						}
					});
				}
			}
		});
	}

	@Override
	public boolean isVideoValid() {
		// Reflects the last load or playback outcome, not whether an ad is currently held.
		return mIsRewardVideoValid;
	}

	@Override
	public void loadFullScreenAD() {
		if (mTTAdNative == null) {
			return;
		}
		// If an ad is already loaded, FULLSCREENADLOADED is posted again for this caller; during a
		// load nothing is posted, because the load callback will post it.
		if (mIsFullScreenAdLoading || mFullScreenVideoAd != null) {
			// 正在加载或已加载完成
			if (mFullScreenVideoAd != null) {
				JSRunTimeProxy.postMsg(EventDefine.FULLSCREENADLOADED, "");
			}
			return;
		}
		mFullScreenVideoAd = null;
		mIsFullScreenAdLoading = true;
		AdSlot adSlot = new AdSlot.Builder().setCodeId(mFullScreenAdId).setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920).setOrientation(TTAdConstant.VERTICAL).build();
		mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e(TAG, "showFullScreenAd onError");
				JSRunTimeProxy.postMsg(EventDefine.FULLSCREENADERROR, message);
				// Like the video flag, this stays false until a later load succeeds.
				mIsFullScreenAdValid = false;
				// mIsAutoShowFullScreenAd is kept, so a pending show still happens after a later
				// successful load.
				mIsFullScreenAdLoading = false;
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				Log.e(TAG, "fullVideoAd video loaded");
				JSRunTimeProxy.postMsg(EventDefine.FULLSCREENADLOADED, "");
				mIsFullScreenAdLoading = false;
				mIsFullScreenAdValid = true;
				mFullScreenVideoAd = ad;
				// Posted to the main thread so the show does not run inside the SDK callback.
				if (mIsAutoShowFullScreenAd) {
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							showFullScreenAD();
						}
					});
				}
			}

			@Override
			public void onFullScreenVideoCached() {
				Log.e(TAG, "fullVideoAd video cached");
			}
		});
	}

	@Override
	public void showFullScreenAD() {
		if (mTTAdNative == null) {
			return;
		}
		if (mFullScreenVideoAd == null) {
			// Unlike playVideo, this starts no load: the show waits for a load already running, or
			// for the next loadFullScreenAD call.
			mIsAutoShowFullScreenAd = true;
			return;
		}
		mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
			@Override
			public void onAdShow() {
				Log.e(TAG, "fullVideoAd show");
			}

			@Override
			public void onAdVideoBarClick() {
				Log.e(TAG, "fullVideoAd bar click");
			}

			@Override
			public void onAdClose() {
				Log.e(TAG, "fullVideoAd bar close");
				// 已播放的广告不能复用，清空后重新加载
				mIsAutoShowFullScreenAd = false;
				mFullScreenVideoAd = null;
				// The reload starts before FULLSCREENADCLOSED is posted; if an ad is still held,
				// loadFullScreenAD posts FULLSCREENADLOADED instead of loading.
				loadFullScreenAD();
				JSRunTimeProxy.postMsg(EventDefine.FULLSCREENADCLOSED, "");
			}

			@Override
			public void onVideoComplete() {
				Log.e(TAG, "fullVideoAd bar complete");
			}

			@Override
			public void onSkippedVideo() {
				Log.e(TAG, "fullVideoAd bar skipped");
			}
		});
		mFullScreenVideoAd.showFullScreenVideoAd(mAdActivity);
	}

	@Override
	public boolean isFullScreenADValid() {
		// Like isVideoValid, this starts true and follows the last load result.
		return mIsFullScreenAdValid;
	}
}
