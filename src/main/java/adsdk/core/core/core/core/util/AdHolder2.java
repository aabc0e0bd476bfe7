/*
 * Forwards inflation and clickable-view lookup to sdk.util.AdHolder2, passing each argument
 * through in the same order.
 */
package adsdk.core.core.core.core.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Ad views (see sdk.util.AdHolder2). */
public class AdHolder2 {
    public static View createView(Context context, int layout, ViewGroup parent) {
        return sdk.util.AdHolder2.inflate(context, layout, parent);
    }

    public static View findClickableView(View root, int id, ClickAreaType area) {
        return sdk.util.AdHolder2.findView(root, id, area);
    }
}
