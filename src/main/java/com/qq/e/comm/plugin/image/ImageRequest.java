/*
 * Built only through its Builder. The setters return the builder for chaining, and build copies
 * their values into final fields, so a built request stays the same when the builder is set again.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;

import java.io.File;

/** What a finished image load hands its listener: the image, whether it came from the cache, the cache file. */
public class ImageRequest {
    public final Bitmap bitmap;
    public final Movie movie;
    public final boolean direct;
    public final File cacheFile;

    private ImageRequest(Builder builder) {
        this.bitmap = builder.bitmap;
        this.movie = builder.movie;
        this.direct = builder.direct;
        this.cacheFile = builder.cacheFile;
    }

    public static class Builder {
        private Bitmap bitmap;
        private Movie movie;
        private boolean direct;
        private File cacheFile;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setMovie(Movie movie) {
            this.movie = movie;
            return this;
        }

        public Builder setDirect(boolean direct) {
            this.direct = direct;
            return this;
        }

        public Builder setCacheFile(File cacheFile) {
            this.cacheFile = cacheFile;
            return this;
        }

        /**
         * Fields never set stay null or false; each call makes a new request from the builder's
         * current values.
         */
        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
