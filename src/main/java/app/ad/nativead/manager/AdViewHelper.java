package app.ad.nativead.manager;

import android.view.View;

/** Binds a native ad's parts to a template's views. */
public class AdViewHelper {
    /** The ids of a template's description, media, layout, call-to-action and title views. */
    public static class AdViewBinder {
        public final View root;
        public int descriptionId;
        public int mediaId;
        public int layoutId;
        public int ctaId;
        public int titleId;

        public AdViewBinder(View root) {
            this.root = root;
        }

        public void bindDescription(int id) {
            descriptionId = id;
        }

        public void bindMedia(int id) {
            mediaId = id;
        }

        public void bindLayout(int id) {
            layoutId = id;
        }

        public void bindCta(int id) {
            ctaId = id;
        }

        public void bindTitle(int id) {
            titleId = id;
        }
    }
}
