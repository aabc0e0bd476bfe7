/*
 * Encodes the text as UTF-8, not the default charset, and returns HttpResponse.md5Hex of those
 * bytes.
 */
package com.qq.ad.comm.plugin.util;

import java.nio.charset.StandardCharsets;

import app.core.lib.ads.util.HttpResponse;

/** A text's MD5, in hex. */
public class Md5Utils {
    public static String md5(String text) {
        return HttpResponse.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
