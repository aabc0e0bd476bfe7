/*
 * Polls a view via the handler until it is shown and laid out, then calls onAdShow; the caller
 * must run or post the first check itself.
 */
package renbezo.sdk.internal.core.module.exposure;

import android.os.Handler;
import android.view.View;

/** Checks, every 200 ms, whether the ad's container shows on screen, and tells once it does. */
public class ViewExposureChecker implements Runnable {
    private final Handler handler;
    private final View container;
    private final Listener listener;

    public interface Listener {
        void onAdShow();
    }

    public ViewExposureChecker(Handler handler, View container, Listener listener) {
        this.handler = handler;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void run() {
        // A shown view may still be zero-sized before layout, so both sizes must be positive;
        // success reposts nothing, which ends the polling.
        if (container.isShown() && container.getWidth() > 0 && container.getHeight() > 0) {
            listener.onAdShow();
        } else {
            handler.postDelayed(this, 200);
        }
    }
}
