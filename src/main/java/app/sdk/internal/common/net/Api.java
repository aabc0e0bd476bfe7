/*
 * Makes a blocking POST with no body to an address that already carries the request, with connect
 * and read timeouts of 10 000 ms each, and wraps the status and text in a Response. Any exception
 * gives code -1 with an empty body, so callers check the code instead of catching. A blocking
 * network call like this can't run on Android's main thread.
 */
package app.sdk.internal.common.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.sdk.core.common.util.Logger;

/** The SDK's HTTP client: a blocking POST to an address that carries its request (see RequestBuilder). */
public class Api {
    private static final int TIMEOUT_MILLIS = 10000;

    public static class Response {
        private final int code;
        private final String body;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public int getCode() {
            return code;
        }

        /** The answer's text; empty when nothing came back. */
        public String getBody() {
            return body;
        }
    }

    public Response postSync(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            int code = conn.getResponseCode();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Below 400 the normal stream is read; otherwise the error stream, which can be null,
            // hence the null check in the loop.
            try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int read; in != null && (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            conn.disconnect();
            // An error answer's text is read but dropped, so a 404 comes back as code 404 with an
            // empty body.
            return new Response(code, code < 400 ? out.toString("UTF-8") : "");
        } catch (Exception e) {
            Logger.warn("Api", "no answer from '" + url + "': " + e);
            return new Response(-1, "");
        }
    }
}
