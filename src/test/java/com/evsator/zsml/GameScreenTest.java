/*
 * Robolectric tests of the game screen and GameSdkProxy: app setup, the hidden banner, ads that
 * load, show and reload, pause and resume messages, screen figures, vibration and message
 * escaping. Each script message is caught by Host from "RunJS: " output into Host.SCRIPT, and
 * tests wait for one with Host.await and Host.script. Host's static setup starts the server and
 * sets zs.server once, when the class first loads.
 */
package com.evsator.zsml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.zs.sdk.GameSdkProxy;
import com.zs.sdk.JSRunTimeProxy;
import com.zs.sdk.ad.IAdProxy;
import com.zs.sdk.ad.TTAdProxy;
import com.zs.sdk.channel.IChannelProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Host.SCRIPT is shared by every test, so each test starts with it empty.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Before
    public void clearScript() {
        Host.SCRIPT.clear();
    }

    /**
     * The banner layout is the last child of the content view, the same place GameLaunch reads.
     */
    private static ViewGroup bannerLayout(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void appStartSetsUpStatisticsChannelAndAds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof com.evsator.zsml.Application);
        assertTrue(IChannelProxy.Instance() instanceof com.zs.sdk.channel.ttjh.ChannelProxy);
        assertTrue(IAdProxy.Instance() instanceof TTAdProxy);
        Robolectric.setupActivity(MainActivity.class);
        // The first StatService log line shows the statistics hook ran on resume.
        assertEquals("resumed MainActivity", ShadowLog.getLogsForTag("StatService").get(0).msg);
    }

    @Test
    public void gameScreenAddsHiddenBannerAndPreloadsAds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertSame(activity, GameSdkProxy.sActivity);
        // The banner layout starts hidden (GONE) even after it is added.
        assertEquals(View.GONE, bannerLayout(activity).getVisibility());
        // The full-screen ad's load message is used as the sign that the ads have loaded, before
        // the banner and video state are checked.
        Host.await("ads loaded", () -> Host.script("fullScreenAdLoaded") != null);
        assertFalse(GameSdkProxy.isBannerLoading());
        assertTrue(GameSdkProxy.isVideoValid());
    }

    @Test
    public void pauseAndResumeReachTheScript() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Cleared again after setup, so only the messages from this pause and resume remain.
        Host.SCRIPT.clear();
        controller.pause().resume();
        // Exact list, so it checks order too: pause first, then resume, each with its own name as
        // payload.
        assertEquals(Arrays.asList("onNativeMessage('onPause','onPause')", "onNativeMessage('onResume','onResume')"),
                Host.SCRIPT);
    }

    @Test
    public void bannerShowsAndHides() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for the banner to load first, so showBanner has an ad to show.
        Host.await("banner", () -> !GameSdkProxy.isBannerLoading());
        GameSdkProxy.showBanner();
        Host.await("banner shown", () -> bannerLayout(activity).getVisibility() == View.VISIBLE);
        // Exactly one child, so showing does not stack a second banner.
        assertEquals(1, bannerLayout(activity).getChildCount());
        GameSdkProxy.hideBanner();
        Host.await("banner hidden", () -> bannerLayout(activity).getVisibility() == View.GONE);
        assertFalse(GameSdkProxy.isBannerLoading());
    }

    @Test
    public void rewardVideoCompletes() {
        Robolectric.setupActivity(MainActivity.class);
        GameSdkProxy.playVideo();
        Host.await("videoCompleted", () -> Host.script("videoCompleted") != null);
        assertTrue(GameSdkProxy.isVideoValid());
    }

    @Test
    public void fullScreenAdLoadsShowsClosesAndLoadsAgain() {
        Robolectric.setupActivity(MainActivity.class);
        GameSdkProxy.loadFullScreenAD();
        Host.await("fullScreenAdLoaded", () -> Host.script("fullScreenAdLoaded") != null);
        Host.SCRIPT.clear();
        GameSdkProxy.showFullScreenAD();
        // An exact list: closing must be followed by a new load, with nothing else sent in
        // between.
        Host.await("closed and loaded again", () -> Host.SCRIPT.equals(Arrays.asList(
                "onNativeMessage('fullScreenAdClosed','')", "onNativeMessage('fullScreenAdLoaded','')")));
        assertTrue(GameSdkProxy.isFullScreenADValid());
    }

    @Test
    public void adsAskedBeforeLoadedPlayOnceLoaded() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // A TTAdProxy of its own, kept apart from IAdProxy.Instance, so it starts with no ads
        // loaded.
        TTAdProxy ads = new TTAdProxy();
        ads.initInApplication(activity.getApplication());
        ads.initInActivity(activity);
        // Just after init the banner is still loading, so both calls below come before any ad is
        // ready.
        assertTrue(ads.isBannerLoading());
        ads.playVideo();
        ads.showFullScreenAD();
        // Both finish once their ads arrive, so requests made early are kept and played later.
        Host.await("both played", () -> Host.script("videoCompleted") != null
                && Host.script("fullScreenAdClosed") != null);
    }

    @Test
    public void emptyAdIdsFailTheirLoadsUntilAdsLoadAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package's live meta-data, so removing keys here changes what ad code reads later.
        Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // The ids are saved so the same values can be put back later in the test.
        int video = metaData.getInt("ad.rewardVideoAdId");
        int fullScreen = metaData.getInt("ad.fullscreenAdId");
        metaData.remove("ad.rewardVideoAdId");
        metaData.remove("ad.fullscreenAdId");
        TTAdProxy ads = new TTAdProxy();
        ads.initInApplication(app);
        Robolectric.setupActivity(MainActivity.class);
        // With no ids, both kinds of ad report an error to the script.
        Host.await("errors", () -> Host.script("videoError") != null && Host.script("fullScreenAdError") != null);
        assertFalse(GameSdkProxy.isVideoValid());
        assertFalse(GameSdkProxy.isFullScreenADValid());

        // with ads to be had again, playing loads one, and each load that succeeds makes its kind valid
        metaData.putInt("ad.rewardVideoAdId", video);
        metaData.putInt("ad.fullscreenAdId", fullScreen);
        // Init runs again after the ids are back, as it did after they were removed.
        ads.initInApplication(app);
        GameSdkProxy.playVideo();
        GameSdkProxy.loadFullScreenAD();
        Host.await("loaded again", () -> Host.script("videoCompleted") != null && Host.script("fullScreenAdLoaded") != null);
        assertTrue(GameSdkProxy.isVideoValid());
        assertTrue(GameSdkProxy.isFullScreenADValid());
    }

    /**
     * xxhdpi has a density of 3, so 360dp by 640dp gives 1080 by 1920 pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenFiguresAndVibrate() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1080, GameSdkProxy.screenWidth());
        assertEquals(1920, GameSdkProxy.screenHeight());
        assertEquals(75, GameSdkProxy.statusBarHeight());
        GameSdkProxy.Vibrate(200);
        // The shadow vibrator records the last duration asked for.
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void scriptMessagesAreEscaped() {
        // The quote, backslash, newline and carriage return each need escaping inside the
        // single-quoted script string.
        JSRunTimeProxy.postMsg("it's", "a\\b\nc\r");
        // ' becomes \', \ becomes \\, and the newline and return become \n and \r, so the command
        // stays one valid line of script.
        assertEquals("onNativeMessage('it\\'s','a\\\\b\\nc\\r')", Host.SCRIPT.get(0));
    }
}
