/*
 * Runs the game once from start to finish inside Robolectric, printing what it sees instead of
 * asserting. It starts a local GameServer and points zs.server at it, then drives MainActivity
 * through GameSdkProxy: login, banner, video, full-screen ad, screen figures, vibration, pause and
 * resume. Then it buys one item: PayActivity opens the H5 page, the page's WebInter.finish is
 * called by hand, and the web activity's result is sent back to PayActivity. At the end it lists
 * the orders the server holds.
 */
package com.evsator.zsml;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zs.sdk.GameSdkProxy;
import com.zs.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.util.ResourceUtils;
import work.zs.mid.sdk.view.ZSWebView;
import work.zs.mid.sdk.view.payView.PayActivity;
import work.zs.mid.sdk.view.web.WebInter;
import work.zs.sdk.base.ZSSDKAPP;

/**
 * The README's example: Robolectric hosts the app, and this plays the game's script, calling
 * GameSdkProxy and printing what comes back. Each "RunJS:" line is a message handed to the script.
 * Run with: mvn -q test -Dtest=GameLaunch
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {

    /** runs the main looper for ms milliseconds, so that ads and network answers arrive */
    private static void run(long ms) throws InterruptedException {
        // The main looper is idled once every 20 ms, so run(200) gives about ten rounds for posted
        // work and network answers to land.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void play() throws Exception {
        GameServer server = new GameServer(0);
        // Set before any activity is built, and so before the SDK makes any request.
        System.setProperty("zs.server", server.url());
        System.out.println("server stand-in at " + server.url() + "; application "
                + RuntimeEnvironment.getApplication().getClass().getName());

        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = game.get().findViewById(android.R.id.content);
        // The banner is taken as the last child of the content view, read once here and checked
        // after showBanner and hideBanner.
        View banner = content.getChildAt(content.getChildCount() - 1);
        run(200);

        GameSdkProxy.login();
        run(1000);
        GameSdkProxy.showBanner();
        run(200);
        System.out.println("showBanner: banner " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("isBannerLoading: " + GameSdkProxy.isBannerLoading());
        GameSdkProxy.hideBanner();
        run(200);
        System.out.println("hideBanner: banner " + (banner.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        GameSdkProxy.playVideo();
        run(200);
        System.out.println("isVideoValid: " + GameSdkProxy.isVideoValid());
        GameSdkProxy.loadFullScreenAD();
        run(200);
        GameSdkProxy.showFullScreenAD();
        run(200);
        System.out.println("isFullScreenADValid: " + GameSdkProxy.isFullScreenADValid());
        System.out.println("screenWidth: " + GameSdkProxy.screenWidth() + ", screenHeight: "
                + GameSdkProxy.screenHeight() + ", statusBarHeight: " + GameSdkProxy.statusBarHeight());
        GameSdkProxy.Vibrate(200);
        Vibrator vibrator = (Vibrator) game.get().getSystemService(Context.VIBRATOR_SERVICE);
        System.out.println("Vibrate(200): vibrated " + shadowOf(vibrator).getMilliseconds() + " ms");
        // Sends one pause and one resume, which MainActivity passes on to GameSdkProxy.
        game.pause().resume();

        OrderReq order = new OrderReq();
        order.setAppId(ZSSDKAPP.appId);
        order.setGoodsId("diamond60");
        order.setGoodsName("60钻石");
        order.setGame("zsml");
        // 600 fen, that is 6.00.
        order.setPayAmt(600);
        Intent intent = new Intent(game.get(), PayActivity.class).putExtra("orderReq", order);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        run(1000);
        // Clicks the view with resource name "pay", looked up by name as ResourceUtils does.
        pay.findViewById(ResourceUtils.getId(pay, "pay")).performClick();
        run(1000);
        // The activity PayActivity started for a result is caught here, not started, so the test
        // builds it itself.
        ShadowActivity.IntentForResult page = shadowOf(pay).getNextStartedActivityForResult();
        System.out.println("pay page: " + page.intent.getStringExtra("url"));
        ZSWebView web = Robolectric.buildActivity(ZSWebView.class, page.intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        ((WebInter) shadowOf(webView).getJavascriptInterface("WebInter")).finish();
        // Gives PayActivity the ZSWebView's result code, as the system would when the page closes.
        shadowOf(pay).receiveResult(page.intent, shadowOf(web).getResultCode(), null);
        run(1000);
        // Each entry is printed as the server holds it.
        for (Object o : server.orders.values()) {
            System.out.println("order at the server: " + o);
        }
    }
}
