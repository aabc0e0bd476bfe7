/*
 * Holds a String key/value pair used for request headers and form fields, and rejects a null key
 * or value when it is constructed. getKey and getValue read Pair's first and second fields.
 */
package AlriLia.sdk.core.internal.lib.net.http;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class AdManager extends Pair<String, String> {

    /**
     *
     * @param key  不能为null
     * @param value  不能为null
     */
    public AdManager(String key, String value) {
        // super must come first, so the null checks run after the Pair is built, but a null still
        // throws before the object escapes.
        super(key, value);
        if (key == null) {
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{},
                    167));
        }
        if (value == null) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{},
                    100));
        }
    }

    public String getValue() {
        return second;
    }

    public String getKey() {
        return first;
    }

}
