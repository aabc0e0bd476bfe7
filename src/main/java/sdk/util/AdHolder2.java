package sdk.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Ad views: a layout inflated into its parent, and a child marked with the click area it stands for. */
public class AdHolder2 {
    public static View inflate(Context context, int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, true);
    }

    public static View findView(View root, int id, ClickAreaType area) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setTag(area.getTag());
        }
        return view;
    }

    public static View findImage(View root, int id) {
        return root.findViewById(id);
    }
}
