/*
 * Hashes the text's UTF-8 bytes through HttpResponse.md5Hex; a null text throws
 * NullPointerException at getBytes.
 */
package sdk.core.internal.common.support.utils;

import app.core.lib.ads.util.HttpResponse;

import java.nio.charset.StandardCharsets;

/** A text's MD5, in hex. */
public class HashUtils {
    public static String md5(String text) {
        return HttpResponse.md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }
}
