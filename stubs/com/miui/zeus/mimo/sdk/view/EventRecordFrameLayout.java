package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Stand-in for the vendor ad SDK's frame that records where it is touched. */
public class EventRecordFrameLayout extends FrameLayout {
    private float lastX;
    private float lastY;

    public EventRecordFrameLayout(Context context) {
        super(context);
    }

    public EventRecordFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        return super.onInterceptTouchEvent(event);
    }

    /** Where it was last touched. */
    public String getViewEventInfo() {
        return lastX + "," + lastY;
    }
}
