package landingpage.sdk.core.impl.common.util;

/** The pages that the landing page's JavaScript bridge is given to. */
public class AdFeedLoader {
    /** Whether the page may use the landing page's JavaScript bridge: a web page (http or https). */
    public static boolean registered(String url) {
        return url != null && (url.startsWith("https://") || url.startsWith("http://"));
    }
}
