package app.ad.nativead.manager;

import android.view.ViewGroup;

/** Binds a native ad's media to its holder's view. */
public class AdViewBinder {
    /** The id of a holder's media view. */
    public static class ViewHolder {
        public final ViewGroup root;
        public int viewId;

        public ViewHolder(ViewGroup root) {
            this.root = root;
        }

        public void setView(int id) {
            viewId = id;
        }
    }
}
