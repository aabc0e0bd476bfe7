package renbezo.core.core.core.core.util.security;

import java.util.List;

import AlriLia.sdk.core.internal.lib.net.http.AdManager;
import adsdk.core.core.core.core.utils.net.QueryBuilder;

/** A request's signature over its method, address and form with the app's secret (QueryBuilder). */
public class AdViewModel {
    public static String send(String method, String url, List<AdManager> form, String secret) {
        return QueryBuilder.buildUrl(method, url, form, secret);
    }
}
