package app.sdk.internal.common.ui;

import app.sdk.internal.common.ui.dialog.ApproveDialog;

/** The approval dialog on screen, if any. */
public class DialogHolder {
    public static ApproveDialog dialog;
}
