/*
 * Looks up app resource ids by name. Each public method fixes the resource type, and all of them
 * go through find.
 */
package adsdk.lib.lib.lib.lib.util;

/** The app's resources by name (0 where there is none). */
public class CodeMapper {
    /**
     * Passes the type first and the name second to getIdentifier, which is the reverse of find's
     * own parameters, so keep that order when editing.
     */
    private static int find(String name, String type) {
        return sdk.ads.common.base.runtime.util.CodeMapper.getIdentifier(type, name);
    }

    public static int toId(String name) {
        return find(name, "id");
    }

    /** A layout. */
    public static int toCode(String name) {
        return find(name, "layout");
    }

    public static int toColorId(String name) {
        return find(name, "color");
    }

    public static int toAnimId(String name) {
        return find(name, "anim");
    }

    public static int toDrawableId(String name) {
        return find(name, "drawable");
    }

    public static int toStyleId(String name) {
        return find(name, "style");
    }
}
