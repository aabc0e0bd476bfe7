package adsdk.internal.core.base.common.util;

import adsdk.core.common.base.internal.utils.ResourceUtils;

/** The app's view ids and drawables by name. */
public class CodeMapper {
    public static int resolveId(String name) {
        return sdk.util.CodeMapper.getId(name);
    }

    public static int resolveDrawable(String name) {
        return ResourceUtils.getDrawableId(name);
    }
}
