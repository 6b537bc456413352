package com.evsator.zsml;

import android.os.Bundle;

import com.zs.sdk.GameSdkProxy;
import com.zs.sdk.channel.ttjh.ChannelActivity;

/**
 * The game's screen: hands itself to GameSdkProxy and tells the script of pause and resume.
 */
public class MainActivity extends ChannelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSdkProxy.onInitEngine(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSdkProxy.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSdkProxy.onResume();
    }
}
