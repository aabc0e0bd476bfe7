package sdk.core.internal.common.support.utils.device;

import app.sdk.core.internal.common.utils.props.PropertyUtils;

/** System properties: a property, or the default where it is unset. */
public class PropertyReader {
    public static String get(String key) {
        return PropertyUtils.read(key);
    }

    public static String getOrDefault(String key, String def) {
        String value = get(key);
        return value == null || value.isEmpty() ? def : value;
    }
}
