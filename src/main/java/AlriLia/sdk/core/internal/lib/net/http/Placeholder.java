/*
 * Declares the single call an HTTP executor offers: send an HttpRequest and return its
 * DeviceInfoJson.
 */
package AlriLia.sdk.core.internal.lib.net.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import AlriLia.lib.ads.core.base.loader.http.DeviceInfoJson;

public interface Placeholder {
    DeviceInfoJson execute(HttpRequest request);
}
