package app.sdk.internal.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/** The pay layer's approval dialog. */
public class ApproveDialog extends Dialog {
    public ApproveDialog(Context context) {
        super(context);
    }
}
