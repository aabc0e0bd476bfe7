package app.sdk.core.ads.feed.util;

import app.core.lib.ads.util.HttpResponse;

/** The cache's name for a key: its hash. */
public class Controller {
    public static String hashKey(String key) {
        return HttpResponse.md5Hex(key.getBytes());
    }
}
