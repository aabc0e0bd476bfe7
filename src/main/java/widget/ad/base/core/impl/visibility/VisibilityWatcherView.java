package widget.ad.base.core.impl.visibility;

import android.view.View;
import android.view.ViewGroup;

/** An empty view in an ad's container that tells when the container's window shows (resume) or hides (pause). */
public class VisibilityWatcherView extends View {
    private VisibilityListener listener;

    public VisibilityWatcherView(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) {
            return;
        }
        if (visibility == VISIBLE) {
            listener.onResume();
        } else {
            listener.onPause();
        }
    }

    /** Told when the ad's window hides and shows again. */
    public interface VisibilityListener {
        void onPause();

        void onResume();
    }
}
