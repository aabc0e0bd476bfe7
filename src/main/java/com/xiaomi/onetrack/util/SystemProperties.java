package com.xiaomi.onetrack.util;

import app.sdk.core.internal.common.utils.props.PropertyUtils;

/** A system property, or the default where it is unset. */
public class SystemProperties {
    public static String get(String key, String def) {
        String value = PropertyUtils.read(key);
        return value == null || value.isEmpty() ? def : value;
    }
}
