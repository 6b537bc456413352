/*
 * Shows the pay URL from the Intent in a WebView with JavaScript turned on, and gives the page's
 * script a WebInter object built from the intent's payType and amount.
 */
package work.zs.mid.sdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import work.zs.mid.sdk.view.web.WebInter;

/**
 * The H5 pay page; the page's script reaches WebInter under the name "WebInter".
 */
public class ZSWebView extends Activity {

    /**
     * Lint warnings about JavaScript and the added interface are turned off for this method.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("title"));
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // amount reads as 0 when the Intent has none.
        webView.addJavascriptInterface(new WebInter(this, intent.getStringExtra("payType"),
                intent.getIntExtra("amount", 0), null), "WebInter");
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
