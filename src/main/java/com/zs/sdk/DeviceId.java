/*
 * Builds a device identifier from the first usable source among Wi-Fi MAC, IMEI, SIM serial and a
 * UUID kept in the app's files directory. The chosen value is tagged with its source, prefixed
 * with "a" and hashed by encrypt into a salted MD5 hex string. getUUID caches the file-backed UUID
 * in a static field and creates the file on first use. Errors are printed and shown through
 * GameToast, and the hash of the bare prefix is returned instead.
 */
package com.zs.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 生成手机唯一的标识
 */
public class DeviceId {

    /**
     * Process-wide cache of the installation UUID; it stays null until getUUID first reads the
     * file, and getUUID's class-level lock guards it.
     */
    private static String sID = null;
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Appended to every input in encrypt, so changing it changes every ID this class produces.
     */
    private static final String SALT = "YOUR_SALT_HERE";

    /**
     * 获取DeviceId
     */
    public static String getDeviceId(Context context) {

        StringBuilder deviceId = new StringBuilder();
        // Every hashed input starts with "a", followed by a source tag ("wifi", "imei", "sn" or
        // "uuid"), so equal raw values from different sources give different hashes.
        deviceId.append("a");

        try {

            //wifi mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Sources are tried in order MAC, IMEI, SIM serial, file UUID; the first non-empty one
            // wins. Android 6 and later hand every app the same placeholder MAC, which is skipped.
            String wifiMac = wifi.getConnectionInfo().getMacAddress();
            if (!TextUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
                deviceId.append("wifi");
                deviceId.append(wifiMac);
                return encrypt(deviceId.toString());
            }

            //IMEI（imei）
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id;
            // The IMEI is read only when READ_PHONE_STATE is granted; otherwise this step is
            // skipped instead of throwing.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                device_id = tm.getDeviceId();
                if (!TextUtils.isEmpty(device_id)) {
                    deviceId.append("imei");
                    deviceId.append(device_id);
                    return encrypt(deviceId.toString());
                }
            }

            //序列号（sn）
            String sn = null;
            try {
                sn = tm.getSimSerialNumber();
            } catch (SecurityException e) {
                // Denied without the phone-state permission; the file UUID below stands in.
            }
            if (!TextUtils.isEmpty(sn)) {
                deviceId.append("sn");
                deviceId.append(sn);
                return encrypt(deviceId.toString());
            }

            //如果上面都没有， 则生成一个id：随机码
            String uuid = getUUID(context);
            if (!TextUtils.isEmpty(uuid)) {
                deviceId.append("uuid");
                deviceId.append(uuid);
                return encrypt(deviceId.toString());
            }

        } catch (Exception e) {
            // Any exception from the lookups above ends up here, and control then falls through to
            // hashing the prefix alone.
            e.printStackTrace();
            GameToast.show(context, e.getMessage());
        }

        return encrypt(deviceId.toString());
    }

    /**
     * 创建ID
     */
    private synchronized static String getUUID(Context context) throws Exception {
        // The file is read once per process; later calls return the cached value even if the file
        // changes.
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            // On a fresh install the first call writes a random UUID, so the value lasts across
            // restarts until the app's files are cleared.
            if (!installation.exists())
                writeInstallationFile(installation);
            sID = readInstallationFile(installation);
        }
        return sID;
    }

    /**
     * 读取文件
     */
    private static String readInstallationFile(File installation) throws IOException {

        RandomAccessFile f = new RandomAccessFile(installation, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Decoded with the platform default charset, which is enough for the ASCII UUID text
        // written below.
        return new String(bytes);
    }

    /**
     * 生成文件
     */
    private static void writeInstallationFile(File installation) throws IOException {

        FileOutputStream out = new FileOutputStream(installation);
        String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();

    }

    /**
     * 加盐后的MD5十六进制摘要，失败时返回空串
     */
    public static String encrypt(String source) {

        try {
            String checkSum = "";
            source += SALT;
            MessageDigest messageDigest =MessageDigest.getInstance("MD5");
            messageDigest.update(source.getBytes("UTF8"));
            byte s[] = messageDigest.digest();
            for (int i = 0; i < s.length; i++) {
                // OR-ing with 0xFFFFFF00 always gives eight hex digits, and substring(6) keeps the
                // last two, so 0x0A becomes "ffffff0a" and then "0a"; the 16 MD5 bytes yield 32
                // lowercase characters.
                checkSum += Integer.toHexString((0x000000FF & s[i]) | 0xFFFFFF00).substring(6);
            }
            return checkSum;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

}
