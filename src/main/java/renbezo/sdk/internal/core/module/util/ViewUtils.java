package renbezo.sdk.internal.core.module.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Views of the feed ads: inflating, finding, and the click area a view is marked as. */
public class ViewUtils {
    public static View inflate(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static ClickAreaType getClickArea(View view) {
        ClickAreaType area = view.getTag() instanceof String ? ClickAreaType.typeOf((String) view.getTag()) : null;
        return area != null ? area : ClickAreaType.TYPE_VIDEO;
    }
}
