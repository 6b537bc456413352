/*
 * Activity that forwards each lifecycle callback, activity result and new intent to the ZSSDK
 * singleton. On creation it also hands itself to the registered channel proxy, which installs the
 * SDK result callback that drives login.
 */
package com.zs.sdk.channel.ttjh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zs.sdk.channel.IChannelProxy;

import work.zs.mid.sdk.ZSSDK;

public class ChannelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is told of creation first. The cast that follows assumes the shared proxy is
        // this package's ChannelProxy, as built in ChannelApplication; any other IChannelProxy
        // subclass would throw ClassCastException.
        ZSSDK.getsInst().onCreate(this);
        ((ChannelProxy)IChannelProxy.Instance()).initInActivity(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        ZSSDK.getsInst().onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        ZSSDK.getsInst().onResume(this);
    }
    @Override
    protected void onStart() {
        super.onStart();
        ZSSDK.getsInst().onStart(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        ZSSDK.getsInst().onStop(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZSSDK.getsInst().onDestroy(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        ZSSDK.getsInst().onRestart(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so the result goes only to the SDK.
        ZSSDK.getsInst().onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        ZSSDK.getsInst().onNewIntent(newIntent);
    }


}
