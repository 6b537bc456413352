/*
 * Channel proxy that logs in without any external account. login() builds a LoginInfo from the
 * device id and the channel meta-data entry, serializes it to JSON with fastjson and posts it to
 * the script runtime as the login-success event. initInApplication must be called first, because
 * login() reads the stored Application.
 */
package com.zs.sdk.channel.empty;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zs.sdk.DeviceId;
import com.zs.sdk.EventDefine;
import com.zs.sdk.JSRunTimeProxy;
import com.zs.sdk.MetaDataKey;
import com.zs.sdk.channel.IChannelProxy;

public class ChannelProxy extends IChannelProxy {

    private Application application;

    public void initInApplication(Application application){
        this.application = application;
    }

    @Override
    public void login() {
        {
            try {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.identityId = DeviceId.getDeviceId(application);
                ApplicationInfo appInfo = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(),
                                PackageManager.GET_META_DATA);
                // appInfo.metaData is null when the manifest declares no meta-data, which throws a
                // NullPointerException that the catch below does not handle; a missing key only
                // yields a null channel.
                loginInfo.channel = appInfo.metaData.getString(MetaDataKey.MTA_CHANNEL);//渠道号
                String js = JSON.toJSONString(loginInfo);
                Log.i("wm","login: "+js);
                JSRunTimeProxy.postMsg(EventDefine.LOGINSUCCESS,js);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


}
