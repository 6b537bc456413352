/*
 * Enables stat debug output and activity lifecycle tracking after the parent setup. It then builds
 * the channel proxy, which becomes the shared instance, and the ad proxy, each given this
 * Application.
 */
package com.zs.sdk.channel.ttjh;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.zs.sdk.ad.TTAdProxy;

import work.zs.mid.sdk.proxy.ZSApplication;

public class ChannelApplication extends ZSApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        StatConfig.setDebugEnable(true);
        // Application的OnCreate中添加此段代码
        StatService.registerActivityLifecycleCallbacks(this);
        new ChannelProxy().initInApplication(this);
        new TTAdProxy().initInApplication(this);
    }


}
