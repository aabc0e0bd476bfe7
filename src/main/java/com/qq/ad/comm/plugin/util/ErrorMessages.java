/*
 * Turns a settings key into a small integer code and answers questions about that code. Every
 * code-based helper goes through getErrorCode, which may resolve the value a second time and
 * stores its result in the shared static lastCode.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.config.AdIdResolver;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    public static Map<Integer, String> messageMap;
    public static Integer lastCode;

    /**
     * A key with no setting yields 0, so it gives false here, as does code 2.
     */
    public static boolean isNotSpecialCode(String errorCode) {
        int code = getErrorCode(errorCode);
        return code != 0 && code != 2;
    }

    public static String getMessage(String errorCode) {
        // Built lazily on first use; only codes 2, 3 and 4 have messages, and other codes return
        // null.
        if (messageMap == null) {
            messageMap = new HashMap<Integer, String>();
            messageMap.put(2, Base64DecryptUtils.decrypt(new byte[]{},12));
            messageMap.put(3, HexDecryptUtils.decrypt(new byte[]{},32));
            messageMap.put(4, Base64DecryptUtils.decrypt(new byte[]{},90));
        }
        return messageMap.get(getErrorCode(errorCode));
    }

    public static boolean isCodeFour(String errorCode) {
        return getErrorCode(errorCode) == 4;
    }

    public static int getErrorCode(String errorCode) {
        lastCode = SdkContext.getInstance().getSettings().getInt(errorCode, 0);
        // Values of 10000 or more are used as a key for a second lookup: a setting of 10005 looks
        // up "10005" in AdIdResolver, defaulting to 0.
        if (lastCode.intValue() >= 10000) {
            lastCode = AdIdResolver.getInstance().getInt(String.valueOf(lastCode), 0);
        }
        return lastCode;
    }

    /**
     * Both endpoints are excluded: 0 and 1 give false.
     */
    public static boolean isInUnitInterval(double interval) {
        return interval > 0 && interval < 1;
    }

    public static boolean isZero(double millisecond) {
        return millisecond == 0;
    }
}
