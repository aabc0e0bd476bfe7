/*
 * Turns resource names into integer ids inside the host app's own package. Each small wrapper
 * passes getIdentifier a resource type string decoded from an encoded table, together with the
 * caller's name. Every lookup goes through AppContext.getContext, so AppContext.init must run
 * first. readIntArray instead reads a public int[] field, by reflection, from a class named after
 * the package plus an encoded suffix.
 */
package sdk.ads.common.base.runtime.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class CodeMapper {

    // Resolves a resource id of the given type by name in the app's package.
    public static int getIdentifier(String type, String name) {
        Context context = AppContext.getContext();
        // Resources.getIdentifier returns 0 when no resource matches, so callers get 0 rather than
        // an exception for unknown names.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int bannerView(String mask) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 149), mask);
    }

    public static int readXmlTag(String tag) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 148), tag);
    }

    public static int fallbackId(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 22), name);
    }

    public static int hexId(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 247), name);
    }

    public static int addPageCallback(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 152), name);
    }

    public static int adInfo(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 79), name);
    }

    public static int idFromBase64_91(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 91), name);
    }

    public static int idFromHex_47(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 47), name);
    }

    // Looks up a public static int[] field by name via reflection; empty array if not found.
    public static int[] readIntArray(Context context, String key) {
        try {
            // getFields returns only public fields, inherited ones included, so private or
            // protected arrays are never matched.
            Field[] declaredFields = Class.forName(context.getPackageName() + HexDecryptUtils.decrypt(new byte[] {}, 182)).getFields();
            for (Field field : declaredFields) {
                // The first field whose name equals key wins. field.get(null) reads it as a static
                // field, and a stored null is returned as null rather than as an empty array.
                if (TextUtils.equals(field.getName(), key)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable ignored) {}
        return new int[0];
    }

}
