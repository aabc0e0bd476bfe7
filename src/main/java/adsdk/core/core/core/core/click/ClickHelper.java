package adsdk.core.core.core.core.click;

import android.view.View;

/** Clicks on ad views (see sdk.view.ClickHelper). */
public class ClickHelper {
    public static void setClickListener(View view, View.OnClickListener listener) {
        sdk.view.ClickHelper.setOnClickListener(view, listener);
    }
}
