package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

/**
 * Stand-in for the vendor ad SDK's template view: its five-elements row, the app's name, developer and version in one
 * text, and its privacy and permission links, which go to the item listener.
 */
public class MimoTemplateFiveElementsView extends LinearLayout {
    public MimoTemplateFiveElementsView(Context context) {
        super(context);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int textColor;
    private g listener;

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }

    public void a(String name, String developer, String version, final String privacy, final String permission,
                  boolean showLinks, boolean shadow) {
        removeAllViews();
        addText(name + " " + developer + " " + version, null);
        if (showLinks) {
            addText(privacy, v -> listener.a(v, privacy));
            addText(permission, v -> listener.b(v, permission));
        }
    }

    private void addText(String text, View.OnClickListener onClick) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(textColor);
        if (onClick != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    onClick.onClick(v);
                }
            });
        }
        addView(view);
    }

    /** Told when the privacy (a) or permission (b) link is tapped. */
    public interface g {
        void a(View view, String text);

        void b(View view, String text);
    }
}
