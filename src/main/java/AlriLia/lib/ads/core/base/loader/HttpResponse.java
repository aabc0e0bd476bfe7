/*
 * Builds an AdManager from a decoded argument, passing key 61 to the decode call when debug is on
 * and key 59 otherwise.
 */
package AlriLia.lib.ads.core.base.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import sdk.ads.common.base.runtime.util.AppContext;

public class HttpResponse {
    // The encoded argument depends on the AppContext flag.
    public static AdManager create() {
        if (AppContext.isDebugOn()) {
            return new AdManager(Base64DecryptUtils.decrypt(new byte[]{}, 61));
        }
        return new AdManager(Base64DecryptUtils.decrypt(new byte[]{}, 59));
    }

}
