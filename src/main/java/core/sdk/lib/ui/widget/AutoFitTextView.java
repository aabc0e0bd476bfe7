/*
 * Text view that shrinks its text size before each draw so the summed glyph width fits the width
 * stored by onMeasure, then clamps the size between a minimum and a maximum. The init method sets
 * these bounds and the margin from dp defaults or XML attributes.
 */
package core.sdk.lib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import core.sdk.lib.util.display.Dimens;
import core.sdk.lib.util.log.Logger;

/**
 * TextView whose text size is scaled down to fit its measured width,
 * kept between a minimum and a maximum size.
 */
@SuppressLint("AppCompatCustomView")
public class AutoFitTextView extends TextView {

	public float mMinTextSize = 4.0f;
	public float mMaxTextSize = 10.0f;
	public float mMargin = 6.0f;
	public int mTextViewWidth;

	public AutoFitTextView(Context context) {

		this(context, null);
		this.init(context, null);
	}

	public AutoFitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.init(context, attrs);
	}

	public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.init(context, attrs);
	}

  @Override
	public void onDraw(Canvas canvas) {
		float currentTextSize = getTextSize();
		float currentTextWidth = getTextWidth(getPaint(), getText().toString());

		// Text width scales linearly with size, so width divided by size gives pixels per unit of
		// size; for example, 200 px of text at size 20 in a 150 px view gives 150 / (200 / 20) =
		// 15.
		if (currentTextWidth > mTextViewWidth)
			currentTextSize = mTextViewWidth / (currentTextWidth / currentTextSize);

		// The clamps run even when no shrinking happened, and the maximum check runs last, so it
		// wins if the minimum exceeds the maximum.
		if (currentTextSize < mMinTextSize)
			currentTextSize = mMinTextSize;

		if (currentTextSize > mMaxTextSize)
			currentTextSize = mMaxTextSize;

		Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 51),HexDecryptUtils.decrypt(new byte[]{}, 104)+currentTextSize);
		Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 17),Base64DecryptUtils.decrypt(new byte[]{}, 214)+mMaxTextSize);


		setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
		super.onDraw(canvas);
	}

  @Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec size is used whatever its mode, less the margin, and is truncated to an int.
		mTextViewWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) - mMargin);
	}

	public float getmMinTextSize() {
		return mMinTextSize;
	}

	public float getmMaxTextSize() {
		return mMaxTextSize;
	}

	public float getmMargin() {

		return mMargin;
	}

	public void setmMinTextSize(float mMinTextSize) {
		this.mMinTextSize = mMinTextSize;
	}

	public void setmMaxTextSize(float mMaxTextSize) {
		this.mMaxTextSize = mMaxTextSize;
	}

	public void setmMargin(float mMargin) {

		this.mMargin = mMargin;
	}

	public final void init(final Context context,final AttributeSet attrs) {
		mMinTextSize = Dimens.dpToPx(context, 8.0f);
		mMaxTextSize = Dimens.dpToPx(context, 14.0f);
		mMargin = Dimens.dpToPx(context, 6.0f);

		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.lwh, R.attr.dhj,R.attr.fbj});
			// Index positions follow the attribute array, so 0 maps to the margin, 1 to the
			// maximum and 2 to the minimum; unset attributes keep the dp defaults.
			mMinTextSize = typedArray.getDimension(2, mMinTextSize);
			mMaxTextSize = typedArray.getDimension(1, mMaxTextSize);
			mMargin = typedArray.getDimension(0, mMargin);

			typedArray.recycle();
		}


	}

	/**
	 * Each character's width is rounded up before summing, so the result is never below the real
	 * width and is 0 for null or empty text.
	 */
	public int getTextWidth(Paint pThis, String pText) {
		int _ret = 0;

		if (pText != null && pText.length() > 0) {
			int _right = pText.length();
			float[] widths = new float[_right];
			pThis.getTextWidths(pText, widths);

			for (int _i = 0; _i < _right; _i++) {
				_ret += (int) Math.ceil(widths[_i]);
			}
		}
		return _ret;
	}
}
