/*
 * Builds one string from a prefix, the two given parts, the sorted and URL-encoded key/value
 * pairs, and a trailing part. It then returns Controller.digestString of that string instead of
 * the string itself.
 */
package adsdk.core.core.core.core.utils.net;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import AlriLia.sdk.core.internal.lib.net.http.AdManager;
import adsdk.mimo.wrapper.core.lib.utils.Controller;

public final class QueryBuilder {
    public static String buildUrl(final String str, final String str2, final List<AdManager> list, final String str3) {
        final StringBuilder sb = new StringBuilder();
        final StringBuilder sb2 = new StringBuilder();
        // With a null list, only the trailing separator and str3 go into the digest.
        if (list != null) {
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 14));
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 246));
            sb.append(str);
            sb.append(HexDecryptUtils.decrypt(new byte[]{47}, 37));
            sb.append(str2);
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 112));
            final HashMap<String, AdManager> hashMap = new HashMap<>();
            final ArrayList<String> list2 = new ArrayList<>();
            // Null entries and entries with an empty key are skipped.
            for (final AdManager param : list) {
                if (param != null && !TextUtils.isEmpty(param.getKey())) {
                    final String key = param.getKey();
                    // list2 gets each key only once. For example, keys b, a, b give list2 [b, a],
                    // which sorts to [a, b], and b takes the value of its later entry.
                    if (!hashMap.containsKey(key)) {
                        list2.add(key);
                    }
                    hashMap.put(key, param);
                }
            }
            // Parameters are emitted in key order; a repeated key keeps its last value
            Collections.sort(list2);
            for (final String s2 : list2) {
                if (sb2.length() > 0) {
                    sb2.append(Base64DecryptUtils.decrypt(new byte[]{}, 52));
                }
                // The one-argument URLEncoder.encode uses the platform default charset.
                sb2.append(URLEncoder.encode(s2));
                sb2.append(HexDecryptUtils.decrypt(new byte[]{47}, 18));
                sb2.append(URLEncoder.encode(hashMap.get(s2).getValue()));
            }
        }
        // The trailing separator and str3 are added after the pairs, even when no pairs were
        // written.
        final StringBuilder append = sb2.append(Base64DecryptUtils.decrypt(new byte[]{}, 150));
        append.append(str3);
        sb.append(append.toString());
        return Controller.digestString(sb.toString());
    }
}
