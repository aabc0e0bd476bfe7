package sdk.core.internal.common.support.utils;

import app.core.lib.ads.util.HttpResponse;

import java.nio.charset.StandardCharsets;

/** A text's MD5, in hex. */
public class HashUtils {
    public static String readXmlTag(String text) {
        return HttpResponse.httpClient(text.getBytes(StandardCharsets.UTF_8));
    }
}
