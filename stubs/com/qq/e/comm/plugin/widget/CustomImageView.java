package com.qq.e.comm.plugin.widget;

import android.content.Context;
import android.graphics.Movie;
import android.widget.ImageView;

/** Stand-in for the ad network SDK's GIF image view. */
public class CustomImageView extends ImageView {
    private Movie movie;

    public CustomImageView(Context context) {
        super(context);
    }

    /** Keeps the GIF to show. */
    public void setBitmap(Movie movie) {
        this.movie = movie;
        invalidate();
    }
}
