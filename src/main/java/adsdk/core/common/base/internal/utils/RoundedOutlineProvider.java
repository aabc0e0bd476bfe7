package adsdk.core.common.base.internal.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** A view's outline with rounded corners of the given radius. */
public class RoundedOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundedOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
