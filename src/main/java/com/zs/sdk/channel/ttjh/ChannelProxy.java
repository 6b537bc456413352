/*
 * Logs in through the ZSSDK account flow, then reports the player to the game script. login()
 * registers an account named from the device UDID. Whatever the register result, the callback
 * installed by initInActivity then tries a login with the same account. Whatever the login result,
 * it posts a LoginInfo JSON as the login-success event. initInApplication must run before the
 * callback reaches loginGame, and initInActivity before login(), or nothing here continues the
 * flow after registering.
 */
package com.zs.sdk.channel.ttjh;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zs.sdk.GameToast;
import com.zs.sdk.EventDefine;
import com.zs.sdk.JSRunTimeProxy;
import com.zs.sdk.MetaDataKey;
import com.zs.sdk.MyUtil;
import com.zs.sdk.channel.IChannelProxy;

import org.json.JSONObject;

import work.zs.mid.sdk.ZSSDK;
import work.zs.mid.sdk.callback.ZSSDKCallback;

public class ChannelProxy extends IChannelProxy {

    private Application application;
    public void initInApplication(Application application){
        this.application = application;
    }
    /**
     * One fixed password is sent with every register and login, so only the account name tells
     * players apart.
     */
    private static final String PASSWORD = "123456";

        public void initInActivity(Activity activity){
            ZSSDK.getsInst().setZSSDKCallback(new ZSSDKCallback() {
                @Override
                public void onResult(String action, JSONObject jsonObject) {
                    // Actions are compared by reference (==), so each branch relies on action
                    // being the same interned string instance as the literal.
                    if(action == "REGISTER_FAIL"){
                        Log.e("wm", "REGISTER_FAIL:" + (jsonObject != null ? jsonObject.toString() : ""));
                        // A failed registration still moves on to a login attempt, so an account
                        // registered on an earlier run can still log in.
                        tryLogin();

                    }else if(action == "REGISTER_SUCCESS"){
                        Log.e("wm", "REGISTER_SUCCESS:" + (jsonObject != null ? jsonObject.toString() : ""));
                        tryLogin();

                    }else if(action == "LOGIN_SUCCESS"){
                        Log.e("wm", "LOGIN_SUCCESS:" + (jsonObject != null ? jsonObject.toString() : ""));
                        loginGame();
                    }else if(action == "LOGIN_FAIL"){
                        // The toast shows the raw JSON text of the failure, or an empty string
                        // when none is given.
                        GameToast.show(application,jsonObject != null ? jsonObject.toString() : "");
                        Log.e("wm", "LOGIN_FAIL:" + (jsonObject != null ? jsonObject.toString() : ""));
                        // Login failure also posts the game login, so the game proceeds with the
                        // device identity even without an SDK session.
                        loginGame();
                    }
                }
            });

        }

        @Override
        public void login()
        {
            Log.e("wm", "this.tryRegister: " );
            tryRegister();
        }

    private void tryRegister() {
            Bundle bundle = new Bundle();
            bundle.putString("account", getUserIdentity());//传入要注册的用户名（必传，提供唯一标识，可用作游戏用户的游戏账号）
            bundle.putString("password", PASSWORD);//传入用户密码（必传，如项目中不能传账号密码概念，可约定一个通用密码）
            // Auto-login is off, so the REGISTER_* branches of the callback must make the separate
            // login call.
            bundle.putString("isautologin", "0");// 是否需要注册后自动登录返回结果（必传，0:不需要自动登录;1:需要登录）
            ZSSDK.getsInst().register(bundle);
    }

    private void tryLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("account", getUserIdentity()); //传入要登录的用户名（必传）
        bundle.putString("password", PASSWORD); // 传入用户密码（必传，如项目中不能传账号密码概念，可约定一个通用密码）
        ZSSDK.getsInst().login(bundle);
    }


    /**
     * Builds the same payload as the empty channel's login, but the identity is the truncated UDID
     * used as the SDK account, so the game and SDK identities match.
     */
    private void loginGame() {
        {
            try {
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.identityId = getUserIdentity();
                ApplicationInfo appInfo = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(),
                                PackageManager.GET_META_DATA);
                // A null metaData bundle throws a NullPointerException here, which the
                // NameNotFoundException catch does not cover.
                loginInfo.channel = appInfo.metaData.getString(MetaDataKey.MTA_CHANNEL);//渠道号
                String js = JSON.toJSONString(loginInfo);
                Log.i("wm","login: "+js);
                JSRunTimeProxy.postMsg(EventDefine.LOGINSUCCESS,js);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private String getUserIdentity(){
        String identityId = MyUtil.getUDID();
        // Caps the account name at 30 characters: a 40-character UDID keeps its first 30, and
        // shorter ones pass unchanged. A null UDID throws here.
        if(identityId.length()>30){
            identityId = identityId.substring(0,30);
        }
        return identityId;
    }
}
