/*
 * A FrameLayout that holds one centred TextView with white text filling it. paint rebuilds its
 * background as a RippleDrawable every time either colour changes, with the button colour as
 * content and the ripple colour as the touch effect. The ripple default has an alpha of 0x40, 64
 * of 255, or about 25%.
 */
package com.adbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** An ad's download button: a text button in the button colour that ripples in the ripple colour when touched. */
public class DownloadButton extends FrameLayout {
    private final TextView button;
    private int buttonColor = 0xFF1E88E5;
    private int ripplesColor = 0x40FFFFFF;

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint();
    }

    /**
     * Callers set the button's text and other properties through this returned view.
     */
    public TextView getButtonView() {
        return button;
    }

    public void setButtonColor(int color) {
        buttonColor = color;
        paint();
    }

    public void setRipplesColor(int color) {
        ripplesColor = color;
        paint();
    }

    private void paint() {
        // With a null mask the ripple is clipped to the colour layer, so it stays within the
        // button.
        button.setBackground(new RippleDrawable(ColorStateList.valueOf(ripplesColor), new ColorDrawable(buttonColor), null));
    }
}
