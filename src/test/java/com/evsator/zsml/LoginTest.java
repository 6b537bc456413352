/*
 * Robolectric tests of the SDK's login and device id. Before each test the recorded script
 * messages and the server's accounts are emptied, and MainActivity is started afresh. login() then
 * calls GameSdkProxy.login and waits for the loginSuccess message handed to the game's script. The
 * tests check that message's JSON, the server's accounts, ZSSDKAPP.account and the lines logged
 * under the tag "wm". The device id tests drive Robolectric's wifi and telephony shadows to move
 * DeviceId from one source to the next: a MAC, then an IMEI or SIM serial, then a UUID kept in a
 * file.
 */
package com.evsator.zsml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.zs.sdk.DeviceId;
import com.zs.sdk.GameSdkProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import work.zs.mid.sdk.bean.payBean.BaseConfig;
import work.zs.sdk.base.ZSSDKAPP;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MainActivity activity;
    private String identity;

    @Before
    public void startGame() {
        Host.SCRIPT.clear();
        Host.SERVER.accounts.clear();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Login is expected to send only the first 30 characters of the device id as account and
        // identityId, so the tests compare with this cut; the empty channel proxy test below
        // expects the id whole.
        identity = DeviceId.getDeviceId(activity).substring(0, 30);
    }

    /** logs in as the game's script does and answers the loginSuccess JSON handed to it */
    private JSONObject login() {
        // Cleared again so that a message left by an earlier login in the same test cannot satisfy
        // the wait below.
        Host.SCRIPT.clear();
        GameSdkProxy.login();
        Host.await("loginSuccess", () -> Host.script("loginSuccess") != null);
        String cmd = Host.script("loginSuccess");
        // Strips the call around the JSON, meaning the prefix up to the opening quote and the
        // closing "')" (two characters), so "onNativeMessage('loginSuccess','{...}')" leaves
        // "{...}".
        return JSONObject.parseObject(cmd.substring("onNativeMessage('loginSuccess','".length(), cmd.length() - 2));
    }

    /**
     * True when any message logged under the tag "wm" starts with prefix; false when none does or
     * nothing was logged.
     */
    private static boolean logged(String prefix) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("wm")) {
            if (item.msg.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstLoginRegistersThenLogsIn() {
        JSONObject info = login();
        assertEquals(identity, info.getString("identityId"));
        assertEquals("ttjh", info.getString("channel"));
        // With no account yet, registration stores the password 123456 under the cut device id.
        assertEquals("123456", Host.SERVER.accounts.get(identity));
        assertEquals(identity, ZSSDKAPP.account);
        assertTrue(logged("REGISTER_SUCCESS"));
    }

    @Test
    public void secondLoginFailsRegisterButLogsIn() {
        login();
        // Drops the first login's log lines, so the checks below see only the second attempt,
        // whose registration meets the account the first one made.
        ShadowLog.clear();
        JSONObject info = login();
        assertEquals(identity, info.getString("identityId"));
        assertTrue(logged("REGISTER_FAIL"));
        assertTrue(logged("LOGIN_SUCCESS"));
    }

    @Test
    public void wrongPasswordShowsTheFailureAndGoesOn() {
        // An account with another password makes registration fail and the login answer a
        // wrong-password error, yet the game is still handed loginSuccess with the device
        // identity.
        Host.SERVER.accounts.put(identity, "654321");
        assertEquals(identity, login().getString("identityId"));
        // The toast can come after loginSuccess, so it is waited for rather than read at once.
        Host.await("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("wrong account or password"));
        assertTrue(logged("LOGIN_FAIL"));
    }

    @Test
    public void unreachableServerFailsRegisterAndLogin() throws Exception {
        Field ip = BaseConfig.class.getDeclaredField("IP");
        ip.setAccessible(true);
        Object server = ip.get(null);
        // Points the SDK's static server address at port 1 on the loopback, where the test expects
        // no answer; the finally block puts the old value back even if login throws, so the static
        // field does not carry over into later tests.
        ip.set(null, "http://127.0.0.1:1");
        try {
            login();
        } finally {
            ip.set(null, server);
        }
        assertTrue(logged("REGISTER_FAIL"));
        assertTrue(logged("LOGIN_FAIL"));
        Host.await("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("network error"));
    }

    @Test
    public void loginWithoutChannelSdkUsesDeviceId() {
        Application app = RuntimeEnvironment.getApplication();
        // Calls the no-channel proxy directly; its loginSuccess is read without waiting, so it is
        // expected at once, and with the whole device id rather than the 30-character cut.
        com.zs.sdk.channel.empty.ChannelProxy proxy = new com.zs.sdk.channel.empty.ChannelProxy();
        proxy.initInApplication(app);
        proxy.login();
        assertEquals("onNativeMessage('loginSuccess','{\"channel\":\"ttjh\",\"identityId\":\""
                + DeviceId.getDeviceId(app) + "\"}')", Host.script("loginSuccess"));
    }

    @Test
    public void deviceIdHashesSaltedMd5WithTwoDigitsEachByte() {
        // A fixed input against a fixed digest: a changed salt or hash, or a byte below 16 written
        // as one hex digit instead of two, gives a different string.
        assertEquals("0c8db60806c8503ff453a1a277341a10", DeviceId.encrypt("a0"));
    }

    @Test
    public void deviceIdTriesMacThenImeiThenSimSerialThenFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("a4:50:46:12:34:56");
        shadowOf(wifi).setConnectionInfo(info);
        // A real-looking MAC is the first source, hashed with the wifi tag in front.
        assertEquals(DeviceId.encrypt("awifia4:50:46:12:34:56"), DeviceId.getDeviceId(app));

        // the MAC that Android 6 and later give every app is passed over
        shadowOf(info).setMacAddress("02:00:00:00:00:00");
        shadowOf(wifi).setConnectionInfo(info);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("864000000000001");
        shadowOf(tm).setSimSerialNumber("89860000000000000001");
        // With the placeholder MAC passed over and READ_PHONE_STATE not yet granted to the app,
        // the IMEI is skipped and the SIM serial chosen.
        assertEquals(DeviceId.encrypt("asn89860000000000000001"), DeviceId.getDeviceId(app));

        // a SIM serial refused for want of the phone-state permission leaves the file's UUID
        shadowOf(tm).setReadPhoneStatePermission(false);
        // This call leaves the INSTALLATION file in the files dir, so its contents are read only
        // afterwards.
        String id = DeviceId.getDeviceId(app);
        File installation = new File(app.getFilesDir(), "INSTALLATION");
        assertEquals(DeviceId.encrypt("auuid" + new String(Files.readAllBytes(installation.toPath()))), id);
        // Restored so the shadow answers again for the checks below.
        shadowOf(tm).setReadPhoneStatePermission(true);

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, the IMEI is taken ahead of the SIM serial.
        assertEquals(DeviceId.encrypt("aimei864000000000001"), DeviceId.getDeviceId(app));
        shadowOf(tm).setDeviceId(null);
        shadowOf(tm).setSimSerialNumber(null);
        // With neither IMEI nor serial the file's UUID is used again, giving the same id as before
        // because the file is kept.
        assertEquals(id, DeviceId.getDeviceId(app));
    }
}
