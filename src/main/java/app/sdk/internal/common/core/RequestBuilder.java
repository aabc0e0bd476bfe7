package app.sdk.internal.common.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Puts a request's JSON body on the address that Api posts to. */
public class RequestBuilder {
    public static String buildBody(String body) {
        try {
            return "?data=" + URLEncoder.encode(body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
