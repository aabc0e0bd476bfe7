package app.ad.nativead.manager.base;

import android.view.ViewGroup;

/** Binds a native interstitial's parts to its template's views. */
public class AdViewBinder {
    /** The ids of a template's button, title, description, icon and background views. */
    public static class AdHolder {
        public final ViewGroup root;
        public int buttonId;
        public int titleId;
        public int descId;
        public int iconId;
        public int backgroundId;

        public AdHolder(ViewGroup root) {
            this.root = root;
        }

        public void setButtonId(int id) {
            buttonId = id;
        }

        public void setTitleId(int id) {
            titleId = id;
        }

        public void setDescId(int id) {
            descId = id;
        }

        public void setIconId(int id) {
            iconId = id;
        }

        public void setBackgroundId(int id) {
            backgroundId = id;
        }
    }
}
