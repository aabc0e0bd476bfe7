package app.ad.nativead.manager;

import android.view.ViewGroup;

/** Binds a native ad's parts to a template's views. */
public class NativeAdBinder {
    /** The ids of a template's title, media, icon, background and description views. */
    public static class AdViewHolder {
        public final ViewGroup root;
        public int titleId;
        public int mediaViewId;
        public int iconId;
        public int backgroundId;
        public int descriptionId;

        public AdViewHolder(ViewGroup root) {
            this.root = root;
        }

        public void bindTitle(int id) {
            titleId = id;
        }

        public void bindMediaView(int id) {
            mediaViewId = id;
        }

        public void bindIcon(int id) {
            iconId = id;
        }

        public void bindBackground(int id) {
            backgroundId = id;
        }

        public void bindDescription(int id) {
            descriptionId = id;
        }
    }
}
