/*
 * Adapts the SDK's HTTP client to ActivityTracker: it runs the request, reads the whole body
 * stream into bytes and returns the status code together with that body.
 */
package renbezo.core.core.core.core.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;

/** Sends a request through the SDK's HTTP client (AlriLia.sdk.core.internal.lib.net.http.ActivityTracker). */
public class DefaultActivityTracker implements ActivityTracker {
    @Override
    public DeviceInfoJson send(HttpRequest request) throws IOException {
        AlriLia.lib.ads.core.base.loader.http.DeviceInfoJson response =
                new AlriLia.sdk.core.internal.lib.net.http.ActivityTracker().execute(request);
        // A null response is turned into an IOException, so callers get a failure instead of a
        // null answer.
        if (response == null) {
            throw new IOException("no answer from " + request.e());
        }
        // When the response has no body stream, the returned body is null rather than empty.
        byte[] body = response.getDialog() == null
                ? null : adsdk.core.core.core.core.utils.io.DeviceInfoJson.readBytes(response.getDialog());
        return new DeviceInfoJson(response.getStatusCode(), body);
    }
}
