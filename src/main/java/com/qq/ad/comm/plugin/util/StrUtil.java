package com.qq.ad.comm.plugin.util;

import android.net.Uri;

/** Text of report addresses: a query parameter added, a placeholder replaced, parts joined, a text's ends checked. */
public class StrUtil {
    public static String addParam(String url, String key, String value) {
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }

    public static String replaceParam(String url, String placeholder, String value) {
        return placeholder == null || placeholder.isEmpty() ? url : url.replace(placeholder, value);
    }

    public static String join(String head, String separator, String tail) {
        return head == null || head.isEmpty() ? tail : head + separator + tail;
    }

    public static boolean matches(String text, String prefix, String suffix) {
        return text != null && text.startsWith(prefix) && text.endsWith(suffix);
    }
}
