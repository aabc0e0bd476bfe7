/*
 * A single-method contract for handling an AdRequest, implemented by DeviceInfoJson.
 */
package renbezo.sdk.platform.channel.vendor.ad.handler;

import renbezo.sdk.platform.channel.vendor.ad.request.AdRequest;

public interface Placeholder {
    void handle(AdRequest adHolder);

}
