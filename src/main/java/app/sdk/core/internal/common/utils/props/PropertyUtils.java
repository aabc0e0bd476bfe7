/*
 * Calls SystemProperties.get through reflection and returns the default when the class or method
 * can't be reached or the call throws.
 */
package app.sdk.core.internal.common.utils.props;

/** Reads the system properties (android.os.SystemProperties, which is hidden from apps). */
public class PropertyUtils {
    public static String get(String key, String def) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return def;
        }
    }

    /**
     * The default is empty text, so a missing property and an empty one look the same.
     */
    public static String read(String key) {
        return get(key, "");
    }
}
