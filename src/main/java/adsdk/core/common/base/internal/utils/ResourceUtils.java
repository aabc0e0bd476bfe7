package adsdk.core.common.base.internal.utils;

import sdk.ads.common.base.runtime.util.CodeMapper;

/** The app's drawables by name (0 where there is none). */
public class ResourceUtils {
    public static int getDrawableId(String name) {
        return CodeMapper.getIdentifier("drawable", name);
    }
}
