/*
 * Plays an animated Movie stretched to fill the view and loops it by elapsed uptime. onMeasure
 * turns the measure specs into separate horizontal and vertical scale factors and a scaled size,
 * onLayout centers that size, and onDraw picks the frame from elapsed time, scales the canvas and
 * draws. Because onDraw calls invalidate after each frame, it keeps redrawing while running is
 * true and movie is set. movie must be set from outside; until then onMeasure uses the suggested
 * minimums and onDraw draws nothing.
 */
package com.landeza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class GifView extends View {
    /**
     * Offsets are in unscaled view pixels and are recomputed by onLayout from scaledWidth and
     * scaledHeight.
     */
    public float offsetX;
    public float offsetY;
    public Paint paint;
    public Movie movie;
    public boolean running;
    public float scaleX;
    public float scaleY;
    public int scaledHeight;
    public int scaledWidth;
    /**
     * Uptime of the first drawn frame; 0 means the animation has not started, so the next draw
     * sets it.
     */
    public long movieStart;

    public GifView(Context context) {
        super(context);
        this.paint = new Paint();
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.scaledWidth = 0;
        this.scaledHeight = 0;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.running = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.running) {
            long uptimeMillis = SystemClock.uptimeMillis();
            if (this.movieStart == 0) {
                this.movieStart = uptimeMillis;
            }
            if (this.movie != null) {
                this.paint.setAntiAlias(true);
                int duration = this.movie.duration();
                // A zero duration would make the modulo below divide by zero, so a one-second loop
                // is used instead.
                if (duration == 0) {
                    duration = 1000;
                }
                // Position within the current loop of the animation
                int i = (int) (((uptimeMillis - this.movieStart) % ((long) duration)));
                // Example: duration 1000 and 2350 ms elapsed give setTime(350).
                this.movie.setTime(i);
                // From API 21 the saveLayer overload without flags is used; older levels use the
                // one that takes a flags argument.
                if (Build.VERSION.SDK_INT >= 21) {
                    canvas.saveLayer(0.0f, 0.0f, (float) getWidth(),
                            (float) getHeight(), this.paint);
                } else {
                    canvas.saveLayer(0.0f, 0.0f, (float) getWidth(),
                            (float) getHeight(), this.paint, 31);
                }
                canvas.scale(this.scaleX, this.scaleY);
                // The canvas is already scaled, so offsets are divided by the scale; an offset of
                // 20 at scale 2 becomes 10, which lands back on 20 pixels.
                this.movie.draw(canvas, this.offsetX / this.scaleX, this.offsetY / this.scaleY);
                canvas.restore();
                // Schedules the next onDraw, which is what keeps the animation moving.
                invalidate();
                return;
            }
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Example: width 300 and scaledWidth 200 give offsetX 50, centering the movie.
        this.offsetX = (((float) getWidth()) - ((float) this.scaledWidth)) / 2.0f;
        this.offsetY = (((float) getHeight()) - ((float) this.scaledHeight)) / 2.0f;
    }

    @Override
    public void onMeasure(int i, int i2) {
        int minimumWidth;
        int minimumHeight;
        float f;
        float f2;
        if (this.movie != null) {
            int width = this.movie.width();
            int height = this.movie.height();
            // Mode 0 is UNSPECIFIED; any other mode scales to the given size, so a 400 px spec for
            // a 200 px movie gives 2.0. The two axes are scaled independently, so the aspect ratio
            // is not kept.
            if (MeasureSpec.getMode(i) != 0) {
                int size = MeasureSpec.getSize(i);
                f2 = ((float) size) / ((float) width);
            } else {
                f2 = 1.0f;
            }
            if (MeasureSpec.getMode(i2) != 0) {
                int size2 = MeasureSpec.getSize(i2);
                f = ((float) size2) / ((float) height);
            } else {
                f = 1.0f;
            }
            this.scaleX = f2;
            this.scaleY = f;
            // The float-to-int cast truncates, so the scaled size can be a pixel smaller than the
            // spec.
            minimumWidth = (int) (((float) width) * f2);
            this.scaledWidth = minimumWidth;
            minimumHeight = (int) (((float) height) * f);
            this.scaledHeight = minimumHeight;
        } else {
            minimumWidth = getSuggestedMinimumWidth();
            minimumHeight = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(minimumWidth, minimumHeight);
    }
}
