/*
 * Reads device values through reflection and the secure settings, gated by a flag that is checked
 * reflectively and then cached. isFlagEnabled calls a no-argument method on a decoded class and
 * compares its result with a decoded string; any exception caches false. getCachedProperty and
 * getSecureSettingInt consult that flag first and return an empty string or -1 when it is false.
 * getCachedProperty also caches its result after the first call.
 */
package com.qq.ad.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;

import java.lang.reflect.Method;

public class ReflectionHelper {

    public static String cachedValue = null;
    public static Boolean cachedFlag = null;

    public static String getCachedProperty() {
        if (cachedValue == null) {
            if (!isFlagEnabled()) {
                // Caching an empty string stops later calls from re-checking the flag, because
                // only null triggers a lookup.
                cachedValue = "";
            } else {
                cachedValue = invokeStringMethod(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 230));
            }
        }
        return cachedValue;
    }

    /**
     * Reflectively reads a string for the given key. Errors are logged and
     * swallowed; the fallback is returned when the lookup fails.
     */
    public static String invokeStringMethod(String MethodName, String Default) {
        if (!TextUtils.isEmpty(MethodName)) try {
            Class<?> mClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 187));
            Method m = mClass.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 141), String.class);
            // Passing mClass as the receiver works only for a static method, where invoke ignores
            // the target; Default is replaced only if the invoke and the cast both succeed.
            Default = (String) m.invoke(mClass, MethodName);
            LogUtil.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 240) + Default, new Object[0]);
        } catch (Throwable e) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 119) + e.getMessage());
        }

        return Default;
    }

    public static int getSecureSettingInt() {
        return isFlagEnabled()
                ? Settings.Secure.getInt(SdkContext.getInstance().getContext().getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 102), -1)
                : -1;
    }

    public static boolean isFlagEnabled() {
        if (cachedFlag == null)
            try {
                Class<?> c = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 150));
                Method method = c.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 75));
                method.setAccessible(true);
                cachedFlag = Base64DecryptUtils.decrypt(new byte[]{}, 109).equals(method.invoke(c));
            } catch (Exception e) {
                cachedFlag = false;
            }

        return cachedFlag;
    }
}
