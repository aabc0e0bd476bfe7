package sdk.util;

/** The app's view ids and layouts by name (0 where there is none). */
public class CodeMapper {
    private static int find(String name, String type) {
        return sdk.ads.common.base.runtime.util.CodeMapper.getIdentifier(type, name);
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }
}
