package app.ad.nativead.common;

import android.view.ViewGroup;

/** Where a native banner is shown. */
public class BannerContainer {
    public final ViewGroup container;

    public BannerContainer(ViewGroup container) {
        this.container = container;
    }
}
