package app.ad.nativead.manager;

import android.widget.FrameLayout;

/** Binds a native ad's parts to a template's views. */
public class NativeViewBinder {
    /** The ids of a template's text, media and logo views in its container. */
    public static class Builder {
        public final FrameLayout container;
        public int textId;
        public int mediaId;
        public int logoId;

        public Builder(FrameLayout container) {
            this.container = container;
        }

        public Builder setTextId(int id) {
            textId = id;
            return this;
        }

        public Builder setMediaId(int id) {
            mediaId = id;
            return this;
        }

        public Builder setLogoId(int id) {
            logoId = id;
            return this;
        }
    }
}
