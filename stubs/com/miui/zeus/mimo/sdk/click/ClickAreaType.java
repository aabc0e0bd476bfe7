package com.miui.zeus.mimo.sdk.click;

/** Stand-in for the vendor ad SDK's click areas of an ad view. */
public enum ClickAreaType {
    TYPE_VIDEO, TYPE_PICTURE;

    /** The view tag that marks a view as this area. */
    public Object getTag() {
        return this;
    }
}
