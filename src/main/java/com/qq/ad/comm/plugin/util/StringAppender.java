package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.EventReporter;

public class StringAppender {

    /**
     * Joins `input` onto `stringBuilder` when the combined length does not exceed
     * the configured limit. Otherwise the buffer is left unchanged, both values
     * are logged and an event is reported.
     *
     * @param stringBuilder the existing buffer, may be null/empty
     * @param input         the segment to append, may be null/empty
     * @return the (possibly identical) buffer string
     */
    public static String appendLimited(String stringBuilder, String input) {
        if (!TextUtils.isEmpty(stringBuilder) && !TextUtils.isEmpty(input)) {
            final int limit = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 48), 2000);
            if (stringBuilder.length() + input.length() <= limit) {
                stringBuilder = StrUtil.join(stringBuilder, HexDecryptUtils.decrypt(new byte[]{}, 162), input);
            } else {
                LogUtil.logTagged(Base64DecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 104), stringBuilder, input);
                EventReporter.report(100022, null);
            }
        }
        return stringBuilder;
    }

    /**
     * Checks the supplied string against two fixed markers.
     *
     * @param input the candidate string
     * @return the result of the check
     */
    public static boolean isValid(final String input) {
        return StrUtil.matches(input, HexDecryptUtils.decrypt(new byte[]{}, 242), HexDecryptUtils.decrypt(new byte[]{}, 110));
    }

    /**
     * Variant of {@link #appendLimited(String, String)} that uses another
     * config key, separator and event id.
     *
     * @param stringBuilder the existing buffer, may be null/empty
     * @param input         the segment to append, may be null/empty
     * @return the (possibly identical) buffer string
     */
    public static String appendLimitedAlt(String stringBuilder, String input) {
        if (!TextUtils.isEmpty(stringBuilder) && !TextUtils.isEmpty(input)) {
            final int limit = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 54), 2000);
            if (stringBuilder.length() + input.length() <= limit) {
                stringBuilder = StrUtil.join(stringBuilder, HexDecryptUtils.decrypt(new byte[]{}, 89), input);
            } else {
                LogUtil.logTagged(HexDecryptUtils.decrypt(new byte[]{}, 75), HexDecryptUtils.decrypt(new byte[]{}, 170), stringBuilder, input);
                EventReporter.report(100162, null);
            }
        }
        return stringBuilder;
    }
}
