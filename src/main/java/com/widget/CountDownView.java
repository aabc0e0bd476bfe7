/*
 * Draws a circular countdown: a filled circle, an arc that grows clockwise from the top as time
 * passes, and the remaining whole seconds as centered text. The constructor reads colors, stroke
 * width, text and text size from layout attributes, then initPaints builds the paints and a
 * StaticLayout for the initial text, which onMeasure uses when no exact size is given.
 * startCountDown runs an Android CountDownTimer that ticks every 50 ms, updating sweepAngle and
 * text and then invalidating. The listener gets onStart before the timer is built and onFinish2
 * when it ends.
 */
package com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import app.core.util.log.debug.Logger;

/**
 * 倒计时
 */
public class CountDownView extends View {

    /**
     * Arc length in degrees, drawn from -90 (the top); 0 shows no arc and 360 a full ring.
     */
    private float sweepAngle = 0;
    private Paint fillPaint;
    private Paint strokePaint;
    private TextPaint textPaint;

    private StaticLayout textLayout;

    private int textColor;
    private float textSize;
    private int fillColor;
    private float strokeWidth;
    private int strokeColor;

    private String text;
    /**
     * Used only when the layout gives no text attribute.
     */
    private String defaultText = "";

    /**
     * default time length is 5 seconds
     */
    private long timeLength = 5000;
    /**
     * Replaced on each startCountDown call, which cancels the previous timer first.
     */
    public CountDownTimer timer = null;

    /**
     * May be null; every call site checks before notifying.
     */
    private CountDownListener iconView;

    /**
     * Color defaults are packed ARGB ints and size defaults are pixels, used when an attribute is
     * missing.
     */
    private static final int DEFAULT_TEXT_COLOR = -1;
    private static final int DEFAULT_FILL_COLOR = 1347769685;
    private static final float DEFAULT_STROKE_WIDTH = 5.0F;
    private static final int DEFAULT_STROKE_COLOR = -9774082;
    private static final float DEFAULT_TEXT_SIZE = 50.0F;

    private static final String TAG = CountDownView.class.getSimpleName();

    public static long getTimeLength(CountDownView view) {
        return view.timeLength;
    }

    /**
     * Returns the stored value so the call can be used inside an expression.
     */
    public static float setSweepAngle(CountDownView view, float sweepAngle) {
        view.sweepAngle = sweepAngle;
        return sweepAngle;
    }

    public static String getText(CountDownView view) {
        return view.text;
    }

    public static String setText(CountDownView view, String text) {
        view.text = text;
        return text;
    }

    public interface CountDownListener {
        void onStart();

        void onFinish2();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each index passed to the getters below is a position in this array (0 fill color, 1
        // stroke color, 2 stroke width, 3 text, 4 text color, 5 text size), so reordering the
        // array means changing those indexes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.dr5, R.attr.w6s, R.attr.gja,
                R.attr.qm9, R.attr.vel, R.attr.wrs
        });
        fillColor = typedArray.getColor(0, DEFAULT_FILL_COLOR);
        strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        strokeColor = typedArray.getColor(1, DEFAULT_STROKE_COLOR);
        text = typedArray.getString(3);
        if (text == null) {
            text = defaultText;
        }
        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);
        // Must come after the last read, because the array cannot be used once recycled.
        typedArray.recycle();
        // Runs last because the paints use the fields read above.
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);


        // The layout is only as wide as the initial text, so it stays one line. Later text changes
        // do not rebuild it, so onMeasure keeps using the size of the first text.
        int width = (int) textPaint.measureText(text);
        // default linespacingmulti is 1.0f, linspaceingextra is 0.0f.
        textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // The circle uses the smaller side so it fits. For 200x100 the radius is 50 at (100, 50).
        // width / 2 is integer division, so a width of 101 gives centerX 50.
        int min = Math.min(width, height);
        float centerX = width / 2, centerY = height / 2;
        float radius = min / 2;

        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        // The arc box is the circle's square inset by half the stroke so the stroke stays inside
        // the view. For 200x100 with stroke 5 it is (52.5, 2.5, 147.5, 97.5).
        if (width > height) {
            RectF clipRect = new RectF(centerX - radius + strokeWidth / 2, strokeWidth / 2, centerX + radius - strokeWidth / 2, height - strokeWidth / 2);
            canvas.drawArc(clipRect, -90, sweepAngle, false, strokePaint);
        } else {
            RectF clipRect = new RectF(strokeWidth / 2, centerY - radius + strokeWidth / 2, width - strokeWidth / 2, centerY - strokeWidth / 2 + radius);
            canvas.drawArc(clipRect, -90, sweepAngle, false, strokePaint);
        }
        // Adding half the text size and subtracting the descent puts the glyphs around centerY.
        // CENTER alignment on textPaint handles the horizontal centering.
        canvas.drawText(text, centerX, centerY - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        // Shifts the canvas so the layout, which still holds the construction-time text, is drawn
        // from the center with its top moved up by half its height.
        canvas.translate(centerX, centerY - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width, height;
        // Only EXACTLY uses the given size; AT_MOST and UNSPECIFIED both take the layout's size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = textLayout.getWidth();
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = textLayout.getHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        iconView = listener;
    }

    public void setEndText(String text) {
        this.text = text;
        // Null or empty text skips the size check. A match shrinks the text to 35 px, and that
        // size stays for every later draw.
        if (textPaint != null && !TextUtils.isEmpty(text)) {
            if (text.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))) {
                textPaint.setTextSize(35);
            }
        }
        invalidate();
    }

    public void setTimeLength(long mills) {
        timeLength = mills;
        // Shows whole seconds by truncation, so 5500 ms gives "5". A running timer keeps its
        // duration, but its ticks use the new timeLength for the angle.
        text = String.valueOf(mills / 1000);
        invalidate();
    }

    /**
     * 倒计时
     */
    public void startCountDown(long millisInFuture) {
        // onStart fires before the old timer is cancelled and before any input is checked.
        if (iconView != null) {
            iconView.onStart();
        }

        // Cancelling first stops two timers from writing the same fields.
        if (timer != null) {
            timer.cancel();
        }

        // A positive value resumes part way. With timeLength 5000 and 2000 left, the angle is
        // 3000/5000*360 = 216 and the text is "2". Zero or less restarts the full timeLength from
        // angle 0.
        if (millisInFuture > 0) {
            sweepAngle = (float) (timeLength - millisInFuture) / (float) timeLength * 360;
            text = String.valueOf(millisInFuture / 1000);
            // millisInFuture / 50 > 0 holds only when at least 50 ms remain.
            if ((text.equals(HexDecryptUtils.decrypt(new byte[]{}, 131))) && millisInFuture / 50 > 0) {
                text = Base64DecryptUtils.decrypt(new byte[]{}, 114);
            }
            invalidate();
        } else {
            sweepAngle = 0;
            millisInFuture = timeLength;
        }
        Logger.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 49) + timeLength + Base64DecryptUtils.decrypt(new byte[]{}, 209) + millisInFuture);

        // onTick receives the remaining ms. Because of integer division, any time under 1000 ms
        // shows "0".
        timer = new CountDownTimer(millisInFuture, 50) {
            @Override
            public void onTick(long l) {
                sweepAngle = (float) (timeLength - l) / (float) timeLength * 360;
                text = String.valueOf(l / 1000);

                // The same swap as in startCountDown, again only while at least 50 ms remain.
                if ((getText(CountDownView.this).equals(Base64DecryptUtils.decrypt(new byte[]{}, 56))) && l / 50 > 0) {
                    setText(CountDownView.this, Base64DecryptUtils.decrypt(new byte[]{}, 74));
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last onTick usually comes before zero, so the ring is filled here before the
                // listener is told.
                sweepAngle = 360;
                invalidate();
                if (getListener(CountDownView.this) != null) {
                    getListener(CountDownView.this).onFinish2();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops without calling onFinish2, so the arc and text keep their last drawn state.
     */
    public void cancelCountDown(){
        if (timer != null) {
            timer.cancel();
        }
    }

    public static CountDownListener getListener(CountDownView view) {
        return view.iconView;
    }
}
