/*
 * Decides whether a URL points to an ad host by parsing its host with java.net.URL and testing it
 * against three decoded domain suffixes; a parse failure is logged and yields an empty host.
 */
package app.sdk.core.internal.common.utils;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URL;

public class AdFeedLoader {


    public static boolean isAdHost(String url) {
        String host = extractHost(url);

        // An empty host from an unparseable URL is rejected before the suffix tests, and endsWith
        // lets any subdomain of a listed suffix match.
        return
                (!TextUtils.isEmpty(host) && (host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 110))
                        || host.endsWith(HexDecryptUtils.decrypt(new byte[]{}, 4))
                        || host.endsWith(Base64DecryptUtils.decrypt(new byte[]{}, 197))));
    }


    public static String extractHost(String url) {
        String host = "";
        try {
            final URL nativeUrl = new URL(url);
            host = nativeUrl.getHost();
        } catch (Exception e) {
            Logger2.error(
                    HexDecryptUtils.decrypt(new byte[]{}, 168),
                    Base64DecryptUtils.decrypt(new byte[]{}, 137), e);
        }

        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 121) + host);

        return host;
    }

}
