/*
 * Attaches a click listener, skipping null views so callers may pass parts that are absent.
 */
package sdk.view;

import android.view.View;

/** Clicks on ad views. */
public class ClickHelper {
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
