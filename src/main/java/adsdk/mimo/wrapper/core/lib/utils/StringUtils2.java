/*
 * Null-tolerant string checks: null and the zero-length string both count as empty, and
 * nullToEmpty maps null to "".
 */
package adsdk.mimo.wrapper.core.lib.utils;

public final class StringUtils2 {

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

}
