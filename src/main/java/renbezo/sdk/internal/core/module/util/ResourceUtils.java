package renbezo.sdk.internal.core.module.util;

import sdk.ads.common.base.runtime.util.CodeMapper;

/** The app's layouts and view ids by name (0 where there is none). */
public class ResourceUtils {
    private static int find(String name, String type) {
        return CodeMapper.getIdentifier(type, name);
    }

    public static int layoutId(String layout) {
        return find(layout, "layout");
    }

    public static int viewId(String id) {
        return find(id, "id");
    }
}
