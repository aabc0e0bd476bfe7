/*
 * Treats null and zero-length text as empty; whitespace-only text is not empty.
 */
package sdk.core.internal.common.support.utils;

/** Text checks. */
public class StringHelper {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
