package adsdk.lib.lib.lib.lib.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Ad views (see AlriLia's utils.AdHolder2). */
public class AdHolder2 {
    public static View findClickView(View root, int id, ClickAreaType area) {
        return AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2.findViewTagged(root, id, area);
    }

    public static View findView(View root, int id) {
        return AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2.findViewInView(root, id);
    }

    /** A new view of the layout, marked as the click area. */
    public static View instance(Context context, int layout, ClickAreaType area) {
        return AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2.inflate(context, layout, area);
    }

    /** The layout, inflated into the root. */
    public static View loadedKeys(Context context, int layout, ViewGroup root) {
        return AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2.inflate(context, layout, root);
    }

    /** Shortens the text once it is laid out. */
    public static void show(TextView textView) {
        AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.AdHolder2.truncateWhenReady(textView);
    }
}
