package core.core.widget;

import android.app.Dialog;
import android.content.Context;

import app.sdk.core.common.display.DisplayUtils;

/** A dialog of a layout at a size in dp (a negative size is MATCH_PARENT or WRAP_CONTENT). */
public class SizedDialog extends Dialog {
    public SizedDialog(Context context, float width, float height, int layout, int theme) {
        super(context, theme);
        setContentView(layout);
        getWindow().setLayout(size(width), size(height));
    }

    private int size(float dp) {
        return dp < 0 ? (int) dp : DisplayUtils.dp(getContext(), dp);
    }
}
