/*
 * Robolectric tests of the SDK's pay screen and pay page against the local test server. open()
 * starts PayActivity for a diamond order and waits for its two pay types. Tapping pay makes the
 * server create an order, after which PayActivity starts ZSWebView for a result, passing the page
 * URL. When the page finishes, PayActivity asks the server for the order's state and, for a paid
 * order, reports the purchase; the stub SDKs write these reports to the log, where the tests read
 * them. Tests mark an order paid by writing state 2 into the server's order map, and they drive
 * the page's WebInter bridge directly.
 */
package com.evsator.zsml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import work.zs.mid.sdk.bean.payBean.OrderReq;
import work.zs.mid.sdk.bean.payBean.PayTypeInfo;
import work.zs.mid.sdk.util.ResourceUtils;
import work.zs.mid.sdk.view.ZSWebView;
import work.zs.mid.sdk.view.payView.PayActivity;
import work.zs.mid.sdk.view.web.WebInter;
import work.zs.sdk.base.ZSSDKAPP;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private MainActivity game;

    @Before
    public void startGame() {
        Host.SERVER.orders.clear();
        Host.SERVER.reports.clear();
        // isReducePay is static and one test sets it to 1, so it is reset here to keep each test
        // independent.
        ZSSDKAPP.isReducePay = "0";
        game = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * payAmt is in hundredths of the shown unit: 1999 shows as 19.99元 and 2000 as 20元.
     */
    private PayActivity open(int amount) {
        OrderReq order = new OrderReq();
        order.setAppId(ZSSDKAPP.appId);
        order.setGoodsId("diamond60");
        order.setGoodsName("60钻石");
        order.setGame("zsml");
        order.setPayAmt(amount);
        Intent intent = new Intent(game, PayActivity.class).putExtra("orderReq", order);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Two rows is what the tests expect once the server's pay types have loaded, so every test
        // starts from a filled list.
        Host.await("pay types", () -> list(pay).getAdapter().getCount() == 2);
        return pay;
    }

    private static ListView list(Activity pay) {
        return pay.findViewById(ResourceUtils.getId(pay, "lv_pay"));
    }

    private static void tap(Activity pay, String id) {
        pay.findViewById(ResourceUtils.getId(pay, id)).performClick();
    }

    /** taps pay and answers the pay page's intent once the order is created */
    private static ShadowActivity.IntentForResult payAndOpenPage(PayActivity pay) {
        tap(pay, "pay");
        ShadowActivity shadow = shadowOf(pay);
        // Only peeks while waiting, so the intent is still queued for the get below, which takes
        // it off.
        Host.await("pay page", () -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult();
    }

    private static JSONObject onlyOrder() {
        // Exactly one order must exist; the object returned is the one held in the server's map,
        // so writing a state into it changes what the later status check reads.
        assertEquals(1, Host.SERVER.orders.size());
        return Host.SERVER.orders.values().iterator().next();
    }

    /** the pay page finishes and PayActivity checks the order's state, until done holds */
    private static void backFromPage(PayActivity pay, Intent page, BooleanSupplier done) {
        long start = System.currentTimeMillis();
        // 300 is the result code the page sets when it finishes through the bridge, as the page
        // tests show; the data is null.
        shadowOf(pay).receiveResult(page, 300, null);
        // receiveResult runs PayActivity's result handling inline, so any blocking in the status
        // check would show as a delay of 2.5 seconds or more.
        assertTrue("the main thread was held", System.currentTimeMillis() - start < 2500);
        // PayActivity finishes at once, and the rest of its handling is awaited through done.
        assertTrue(pay.isFinishing());
        Host.await("order status handled", done);
    }

    private static boolean logged(String tag, String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static String log(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        // The latest message under the tag, or null if none; the stubs log one line per call, so
        // this holds the last call's arguments.
        return items.isEmpty() ? null : items.get(items.size() - 1).msg;
    }

    private static WebView webView(ZSWebView web) {
        ViewGroup content = web.findViewById(android.R.id.content);
        // Expects the WebView to be the first child of the activity's content frame.
        return (WebView) content.getChildAt(0);
    }

    private static WebInter bridge(ZSWebView web) {
        // The page's JavaScript reaches the bridge under this name, as the test server's pay page
        // calls WebInter.finishPay.
        return (WebInter) shadowOf(webView(web)).getJavascriptInterface("WebInter");
    }

    @Test
    public void payScreenCreatesOrderOpensPageAndChecksIt() {
        PayActivity pay = open(1999);
        assertEquals("19.99元", ((EditText) pay.findViewById(ResourceUtils.getId(pay, "money"))).getText().toString());
        assertEquals("60钻石", ((TextView) pay.findViewById(ResourceUtils.getId(pay, "tv_goodsName"))).getText().toString());
        assertEquals("zsml", ((TextView) pay.findViewById(ResourceUtils.getId(pay, "tv_game"))).getText().toString());
        ListView list = list(pay);
        assertTrue(((PayTypeInfo) list.getAdapter().getItem(0)).isSelected());
        // Clicking the second row moves the selection off the first.
        shadowOf(list).performItemClick(1);
        assertFalse(((PayTypeInfo) list.getAdapter().getItem(0)).isSelected());
        assertTrue(((PayTypeInfo) list.getAdapter().getItem(1)).isSelected());

        ShadowActivity.IntentForResult page = payAndOpenPage(pay);
        JSONObject order = onlyOrder();
        // The order carries the selected row's payType, 11, the second type listed.
        assertEquals("11", order.getString("payType"));
        assertEquals(1999, order.getIntValue("payAmt"));
        assertEquals(200, page.requestCode);
        assertEquals(ZSWebView.class.getName(), page.intent.getComponent().getClassName());
        // The page URL ends with the payOrderId the server gave this order, as in /pay/page?P1.
        assertTrue(page.intent.getStringExtra("url").endsWith(order.getString("payOrderId")));

        ZSWebView web = Robolectric.buildActivity(ZSWebView.class, page.intent).setup().get();
        assertEquals(page.intent.getStringExtra("url"), shadowOf(webView(web)).getLastLoadedUrl());
        // Finishing through the bridge sets result 300, the same code that backFromPage hands
        // back.
        bridge(web).finish();
        assertEquals(300, shadowOf(web).getResultCode());

        // The order is still unpaid, so the status check leads to 充值失败, and neither SDK stub logs
        // a purchase.
        backFromPage(pay, page.intent, () -> logged("PayActivity", "充值失败"));
        assertNull(log("ZSSDKClient"));
        assertNull(log("ReYunGame"));
    }

    @Test
    public void paidOrderIsReported() {
        PayActivity pay = open(1999);
        ShadowActivity.IntentForResult page = payAndOpenPage(pay);
        // Marks the order paid in the server's map, where the status check reads it.
        onlyOrder().put("state", 2);
        backFromPage(pay, page.intent, () -> log("ReYunGame") != null);
        // The stub joins setPurchase's arguments with spaces: type, name, goods id, count 1,
        // channel, currency, success, then the amount 1999 in hundredths.
        assertEquals("setPurchase: default 60钻石 diamond60 1 neigou rmb true 1999", log("ZSSDKClient"));
        // ReYun gets the amount in whole units, 1999 as 19.99; the surrounding spaces keep the
        // match to one field.
        assertTrue(log("ReYunGame").contains(" 19.99 "));
    }

    @Test
    public void paidOrderWithReducePaySavesTheReduction() {
        ZSSDKAPP.isReducePay = "1";
        PayActivity pay = open(1999);
        ShadowActivity.IntentForResult page = payAndOpenPage(pay);
        onlyOrder().put("state", 2);
        SharedPreferences prefs = game.getSharedPreferences("zssdk", Context.MODE_PRIVATE);
        // The preference is written after the result is handled, so the wait is on the key itself.
        backFromPage(pay, page.intent, () -> prefs.contains("reduce_3"));
        assertTrue(log("ZSSDKClient").endsWith("true 1999"));
        // With reduce pay on, the purchase still goes to ZSSDKClient but not to ReYun, and the
        // saved value ends with the amount.
        assertNull(log("ReYunGame"));
        assertTrue(prefs.getString("reduce_3", "").endsWith(",1999"));
    }

    @Test
    public void tabsOverrideTheListAndRoundWholeAmounts() {
        PayActivity pay = open(2000);
        // Whole amounts show without decimals: 2000 gives 20元.
        assertEquals("20元", ((EditText) pay.findViewById(ResourceUtils.getId(pay, "money"))).getText().toString());
        // The first row is selected, yet tapping the wxpay tab makes the order use payType 11.
        tap(pay, "wxpay");
        payAndOpenPage(pay);
        assertEquals("11", onlyOrder().getString("payType"));
    }

    @Test
    public void secondTapWithin500msIsWarned() {
        PayActivity pay = open(1999);
        tap(pay, "pay");
        // The second tap comes at once, inside the 500 ms window, and only gets a warning toast.
        tap(pay, "pay");
        assertEquals("请勿重复点击", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeRefusedShowsFailure() {
        // The server refuses a zero amount, so no order is stored, a failure toast shows and the
        // pay button is clickable again.
        PayActivity pay = open(0);
        tap(pay, "pay");
        Host.await("failure toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("充值失败"));
        assertTrue(pay.findViewById(ResourceUtils.getId(pay, "pay")).isClickable());
        assertTrue(Host.SERVER.orders.isEmpty());
    }

    @Test
    public void closeReportsTheEvent() {
        PayActivity pay = open(1999);
        tap(pay, "cloes");
        assertTrue(pay.isFinishing());
        // The close report goes out in the background, so it is waited for.
        Host.await("report", () -> !Host.SERVER.reports.isEmpty());
        JSONObject report = Host.SERVER.reports.get(0);
        assertEquals(1, report.getIntValue("type"));
        assertEquals("用户关闭了支付页面", report.getString("msg"));
    }

    private static Intent page(String payType) {
        // A page intent like the one PayActivity sends, with order P1 and an amount of 6, the
        // value the reports end with.
        return new Intent().putExtra("url", "http://127.0.0.1/pay/page?P1").putExtra("payType", payType)
                .putExtra("amount", 6);
    }

    @Test
    public void pageBridgeFinishesAndReports() {
        ZSWebView web = Robolectric.buildActivity(ZSWebView.class, page("30")).setup().get();
        WebInter bridge = bridge(web);
        bridge.reportToToutiao("0", "P1");
        // Content type, name and id are empty and show as a run of spaces; with payType 30 and
        // status 0, the channel is weixin and success is true.
        assertEquals("setPurchase:    0 weixin RMB true 6", log("ZSSDKClient"));
        String[] shared = new String[1];
        bridge.setListener((title, text, img, shareId) -> shared[0] = title + "/" + shareId);
        // The share call passes title and shareId on to the listener set above.
        bridge.shareToThrird("t", "c", "i", "s1");
        assertEquals("t/s1", shared[0]);
        bridge.finishPay("0", "P1");
        assertEquals(300, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageBridgeReportsAlipayUnpaidAndFinishesTrafficWithoutResult() {
        ZSWebView web = Robolectric.buildActivity(ZSWebView.class, page("10")).setup().get();
        WebInter bridge = bridge(web);
        bridge.reportToToutiao("1", "P1");
        // payType 10 with status 1 reports alipay with success false.
        assertEquals("setPurchase:    0 alipay RMB false 6", log("ZSSDKClient"));
        // finishTraffic finishes without setting a result, so the code stays RESULT_CANCELED.
        bridge.finishTraffic();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());
    }
}
