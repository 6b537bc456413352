/*
 * Exposes methods to JavaScript in a WebView page so the page can close its hosting activity,
 * report a payment outcome to the SDK client, and pass share requests to a listener. The activity
 * reference is shared state: each close method returns early once it is null and clears it after
 * finishing, so only the first close call on an instance takes effect. The payment type and amount
 * given at construction feed the purchase report.
 */
package work.zs.mid.sdk.view.web;

import android.app.Activity;

import com.zs.channel.ZSSDKClient;

import work.zs.mid.sdk.util.ZSLog;

public class WebInter {
    private String  tag= WebInter.class.getSimpleName();
    Activity activity;
    private String payType;
    private int amount;

    public WebInters listener;
    WebInters webInters;

    public WebInter(Activity activity,String payType,int amount,WebInters webInters) {
        this.activity = activity;
        this.payType = payType;
        this.amount = amount;
        this.webInters = webInters;
        this.listener = webInters;
    }

    @android.webkit.JavascriptInterface
    public void finish() {
        if (activity == null) return;
        // Result code 300 reaches the caller's onActivityResult; finishTraffic closes without
        // setting any result.
        activity.setResult(300);
        activity.finish();
        // Cleared after finishing; a later close call on this instance then does nothing.
        activity = null;
    }

    @android.webkit.JavascriptInterface
    public void finishTraffic() {
        if (activity == null) return;
        activity.finish();
        activity = null;
    }

    @android.webkit.JavascriptInterface
    public void finishPay(String result, String payOrderId) {
        ZSLog.error(tag,"    result:"+result+"    payOrderId:"+payOrderId);
        if (activity == null) return;
        activity.setResult(300);
        activity.finish();
        activity=null;
    }

    @android.webkit.JavascriptInterface
    public void reportToToutiao(String result, String payOrderId) {
        // Only the exact string "30" maps to "weixin"; every other type maps to "alipay".
        String payChannel= payType.equals("30")?"weixin":"alipay";
        // A result of "0" counts as a successful payment; a non-numeric result throws
        // NumberFormatException before anything is reported.
        boolean isPay = Integer.valueOf(result)==0;
        ZSLog.error(tag,"    result:"+result+"    payOrderId:"+payOrderId+"    mPayType: "+payType+"   "+
                payChannel+"    "+isPay+"     "+amount);
        ZSSDKClient.getInstance().setPurchase("", "",
                "", 0, payChannel, "RMB",isPay, amount);
    }

    @android.webkit.JavascriptInterface
    public void seeMoreComment(String topicId, int index)
    {
        Long topicIds = Long.valueOf(topicId);
    }

    @android.webkit.JavascriptInterface
    public void shareToThrird(String title,String content,String img,String shareId){
        // Sharing goes to the listener passed to the constructor, or to a later one from
        // setListener; with none set the call is ignored.
        if (listener!=null){
            listener.load( title, content, img, shareId);
        }
    }

    /**
     * Replaces only the share target; the webInters field keeps the listener from the constructor.
     */
    public void setListener(WebInters listener) {
        this.listener = listener;
    }

    public interface WebInters{
        void load(String title,String content,String img,String shareId);
    }
}
