package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the vendor ad SDK's app-activation popup view: a title over an open and a cancel button. */
public class ActivatePopupStyleViewA extends LinearLayout {
    private final TextView title;
    private final Button open;
    private final Button cancel;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        title = new TextView(context);
        open = new Button(context);
        open.setText("Open");
        cancel = new Button(context);
        cancel.setText("Cancel");
        addView(title);
        addView(open);
        addView(cancel);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setClickOpenBtn(OnClickListener listener) {
        open.setOnClickListener(listener);
    }

    public void setClickCancelBtn(OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }
}
