/*
 * Sends a report as a URL-encoded form POST on TaskExecutor's executor, so send returns at once
 * and the caller never waits on the network. A single instance is shared through getInstance. Each
 * task builds the body from the map's entries, writes it, logs the response code and disconnects.
 * Any failure is logged as a warning and the report is dropped, with no retry.
 */
package app.sdk.core.ads.manager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;
import app.sdk.core.common.util.Logger;

/** Posts a report's parameters as a form, off the main thread. */
public class HttpResponse {
    private static final HttpResponse INSTANCE = new HttpResponse();

    public static HttpResponse getInstance() {
        return INSTANCE;
    }

    public void send(final String url, final HashMap<?, ?> params) {
        TaskExecutor.executor.execute(() -> {
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    // The separator is left out while the body is still empty, so the entries a=1
                    // and b="x y" give "a=1&b=x+y", in the map's own iteration order.
                    body.append(body.length() == 0 ? "" : "&")
                            .append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode waits for the server's answer; the code is only logged, never
                // checked.
                Logger.log("HttpResponse", url + " -> " + conn.getResponseCode());
                conn.disconnect();
            } catch (Exception e) {
                Logger.warn("HttpResponse", "report not sent to '" + url + "': " + e);
            }
        });
    }
}
