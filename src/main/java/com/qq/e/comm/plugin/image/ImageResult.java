package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

/** A loaded image: a bitmap, or a GIF movie; neither when it could not be decoded. */
public class ImageResult {
    private final Bitmap bitmap;
    private final Movie movie;

    public ImageResult() {
        this(null, null);
    }

    public ImageResult(Bitmap bitmap) {
        this(bitmap, null);
    }

    public ImageResult(Movie movie) {
        this(null, movie);
    }

    private ImageResult(Bitmap bitmap, Movie movie) {
        this.bitmap = bitmap;
        this.movie = movie;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Movie getMovie() {
        return movie;
    }

    public boolean isGif() {
        return movie != null;
    }
}
