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

    public void setIconId(int id) {
        iconId = id;
    }

    public void setLogoId(int id) {
        logoId = id;
    }

    public void setBackgroundId(int id) {
        backgroundId = id;
    }

    /** The banner's root view. */
    public View getAdView() {
        return root;
    }
}
