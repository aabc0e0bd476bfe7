package renbezo.core.core.core.core.util.security;

import java.nio.charset.StandardCharsets;

import app.core.lib.ads.util.HttpResponse;

/** A request's signature: the MD5 of its method, address and body with the app's secret. */
public class AdViewModel {
    public static String send(String method, String url, String body, String secret) {
        return HttpResponse.httpClient((method + url + (body == null ? "" : body) + secret).getBytes(StandardCharsets.UTF_8));
    }
}
