/*
 * Stores or removes a device identifier in private SharedPreferences, based on a repeatable
 * percentage sample of the id's hash. getInstance creates the single instance lazily with
 * double-checked locking; the volatile field makes the finished object visible to other threads.
 * applySampling reads the rate from settings and then calls saveDeviceId or clearSampleFlag, both
 * of which write with apply(). The file and key names used for saving and for removing are read
 * separately.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

public class SamplingPrefs {

    public static volatile SamplingPrefs instance;

    public static SamplingPrefs getInstance() {
        if (instance == null) {
            synchronized (SamplingPrefs.class) {
                if (instance == null) {
                    instance = new SamplingPrefs();
                }
            }
        }
        return instance;
    }

    // 按 deviceId 的哈希值抽样：命中比例时保存设备标识，否则清除
    public void applySampling(String deviceId) {
        try {
            int rate = SdkContext.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{},104), 0);
            // An empty id always clears the stored value.
            if (TextUtils.isEmpty(deviceId)) {
                clearSampleFlag();
            } else {
                // hashCode % 100 lies in -99..99, and abs maps it to 0..99, so rate 0 never saves
                // and rate 100 always does. Example: hash -1234 gives -34, then 34, so the id is
                // saved when rate is above 34.
                if (Math.abs(deviceId.hashCode() % 100) < rate) {
                    saveDeviceId();
                } else {
                    clearSampleFlag();
                }
            }
        } catch (Exception e) {
            // On an exception nothing is written; only the message is logged.
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{},0) + e.getMessage());
        }
    }

    private void clearSampleFlag() {
        SharedPreferences sp = SdkContext.getInstance().getContext().getApplicationContext()
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{},115), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(Base64DecryptUtils.decrypt(new byte[]{},142));
        editor.apply();
    }

    private void saveDeviceId() {
        SharedPreferences sp = SdkContext.getInstance().getContext().getApplicationContext()
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{},183), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores DeviceIdUtils.getDeviceId(), not the deviceId passed to applySampling; the
        // argument only decides the sample.
        String deviceId = DeviceIdUtils.getDeviceId();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{},23), deviceId);
        editor.apply();
    }
}
