/*
 * Declares static native entry points implemented in a library that init loads, plus static Java
 * methods that the native side can call. dispatchLog routes log messages to a registered
 * LogListener, and getContext, getData and getPid supply the app context, decoded strings and a
 * device fingerprint. init must run before any native method is called, or the calls throw
 * UnsatisfiedLinkError.
 */
package com.telvirix;

import android.content.Context;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;

import sdk.core.app.config.manager.AdManager;
import sdk.core.app.support.util.CodeMapper;

public class NativeBridge {
    /**
     * Shared process-wide and null until setLogListener is called; a later call replaces the
     * earlier listener.
     */
    private static LogListener logListener;

    public static native void IcbSLxBrmo();

    public static native void TVWlE(String key, String value, float d);

    public static native void QPQOOJWHlgdcoN(String taskId, String reportType, String from, String message);

    public static native void UBhAncDcpic(String key);

    public static native void VHNwn();

    public static native void IkMMHkjvbIsX(int processorCount);

    public static native void SGzxhI();

    public static native void oSSGYz(String key, String val, float d);

    public static native void sPMhcd();

    public static native void suZXwHlTigvOWvFco(int result, String from, int webViewCount);

    public static native void qzcdoY(String key);

    public static native void sAewUQ(String key, float value);

    public static native void npiFcqYJt(String key, int value, float d);

    public static native void eCVeWO(String from, String reportType, String taskId, String webViewCount);

    public static native void MjLCNjxNrtqIy();

    public static native void RiMPRz(String key, String val);

    public static native void rEifxkB(String key, int value, float d);

    public static native void BvcTmPqvuqzVTktfBFvb();

    public static native void jwMsRliGTfdGOMjkSMJ(String key, int value, float d);


    /**
     * Without a listener, the message is discarded and a fixed error-level entry is logged
     * instead.
     */
    public static void dispatchLog(int priority, String method, String message) {
        if (logListener != null) {
            logListener.onLog(priority, method, message);
        } else {
            Log.e(HexDecryptUtils.decrypt(new byte[]{},204), Base64DecryptUtils.decrypt(new byte[]{},253));
        }
    }


    public static void setLogListener(LogListener listener) {
        logListener = listener;
    }

    public interface LogListener {
        void onLog(int priority, String method, String message);
    }


    public static void init(String libName) {
        // System.loadLibrary maps the name to the platform file, e.g. "foo" to libfoo.so, and
        // throws UnsatisfiedLinkError if it is not found.
        System.loadLibrary(libName);
    }

    public static Context getContext() {
        // Depends on AdManager's config already holding a context.
        return AdManager.getConfig().getContext();
    }

    public static String getData(String code) {
        // Resolves the code through CodeMapper using the AdManager config's context.
        return CodeMapper.decode(AdManager.getConfig().getContext(), code);
    }

    public static String getPid() {
        return DeviceInfo.getDeviceFingerprintB();
    }
}
