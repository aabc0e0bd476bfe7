/*
 * isEmpty is true for null or "", but " " counts as not empty.
 */
package celb.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
