package com.miui.zeus.mimo.sdk.click;

/** Stand-in for the vendor ad SDK's click areas of an ad view. */
public enum ClickAreaType {
    TYPE_VIDEO, TYPE_PICTURE, TYPE_OTHER, TYPE_COUNTDOWN, TYPE_BRAND, TYPE_SUMMARY, TYPE_ADMARK, TYPE_BUTTON, TYPE_ICON, TYPE_FORWARD;

    /** The view tag that marks a view as this area. */
    public String getTag() {
        return name();
    }

    /** The area a view tag marks, or none. */
    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.name().equals(tag)) {
                return type;
            }
        }
        return null;
    }
}
