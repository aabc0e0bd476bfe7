package com.telvirix;

import android.content.Context;

import com.device.info.DeviceInfo;

import sdk.core.app.config.manager.AdManager;
import sdk.core.app.support.util.CodeMapper;

public class NativeBridge {

    public static void init(String libName) {
        System.loadLibrary(libName);
    }

    public static Context getContext() {
        return AdManager.getConfig().getContext();
    }

    public static String getData(String code) {
        return CodeMapper.decode(AdManager.getConfig().getContext(), code);
    }

    public static String getPid() {
        return DeviceInfo.getDeviceFingerprintB();
    }
}
