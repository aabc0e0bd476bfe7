package adsdk.core.core.core.core.util;

/** The app's layouts and view ids by name (see sdk.util.CodeMapper). */
public class CodeMapper {
    public static int toViewName(String name) {
        return sdk.util.CodeMapper.getLayoutId(name);
    }

    public static int toElementName(String name) {
        return sdk.util.CodeMapper.getId(name);
    }
}
