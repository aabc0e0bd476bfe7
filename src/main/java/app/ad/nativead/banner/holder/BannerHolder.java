package app.ad.nativead.banner.holder;

import android.view.View;
import android.view.ViewGroup;

/** Binds a native banner's parts (media, logo row, button) to its views. */
public class BannerHolder {
    private final ViewGroup root;
    public int iconId;
    public int logoId;
    public int backgroundId;

    public BannerHolder(ViewGroup root) {
        this.root = root;
    }

    public void iconView(int id) {
        iconId = id;
    }

    public void debugEnabled(int id) {
        logoId = id;
    }

    public void backgroundView(int id) {
        backgroundId = id;
    }

    /** The banner's root view. */
    public View getAdView() {
        return root;
    }
}
