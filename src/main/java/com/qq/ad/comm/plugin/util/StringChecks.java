/*
 * Small predicates on an ad response code and on strings.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.net.response.AdResponse;

public class StringChecks {

    public static boolean isSuccessStatus(AdResponse resp) {
        // Only code 100 counts as success.
        return resp.getCode() == 100;
    }

    public static boolean isShortValid(String value) {
        // Non-empty and at most 12 characters; null gives false.
        return !TextUtils.isEmpty(value) && value.length() <= 12;
    }

    public static boolean hasPrefix(String value) {
        // Unlike isShortValid, a null value throws here.
        return value.startsWith(Base64DecryptUtils.decrypt(new byte[]{},94));
    }
}
