/*
 * Helpers for ad views that inflate layouts and find views, optionally tagging the result with a
 * ClickAreaType, and that read such a tag back, check how much of a view is on screen, and shrink
 * a TextView's text and width when it overflows. Every find or inflate path that has a non-null
 * view and a non-null area goes through applyClickArea. Shortening text needs a real width, so
 * truncateWhenReady defers truncateText until a layout pass gives the TextView a positive width.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.display.Placeholder;

public class AdHolder2 {
    public static <T extends View> T findViewInView(View container, int resId) {
        return container.findViewById(resId);
    }

    /**
     * Returns null when the id is not found, and a null area leaves the view's tags untouched; the
     * result is an unchecked cast to T.
     */
    public static <T extends View> T findViewTagged(View container, int resId, ClickAreaType area) {
        View target = findViewInView(container, resId);
        if (target != null && area != null) {
            applyClickArea(target, area);
        }
        return (T) target;
    }

    /**
     * Context overloads go through inflateFull and ViewGroup overloads go through inflateView.
     */
    public static View inflate(Context context, int layoutRes) {
        return inflateFull(context, layoutRes, null, null);
    }

    public static View inflate(Context context, int layoutRes, ClickAreaType area) {
        return inflateFull(context, layoutRes, null, area);
    }

    public static View inflate(Context context, int layoutRes, ViewGroup root) {
        return inflateFull(context, layoutRes, root, null);
    }

    /**
     * Passes attach as false, so root only supplies layout params and the inflated view comes back
     * detached.
     */
    public static View inflate(ViewGroup root, int layoutRes) {
        return inflateView(root, layoutRes, false, null);
    }

    public static View inflate(ViewGroup root, int layoutRes, boolean attach) {
        return inflateView(root, layoutRes, attach, null);
    }

    public static View inflateView(ViewGroup root, int layoutRes, boolean attach, ClickAreaType area) {
        Context context = root.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attach true, LayoutInflater returns root instead of the inflated view, so the area
        // tag lands on root.
        View v = inflater.inflate(layoutRes, root, attach);
        if (v != null && area != null) {
            applyClickArea(v, area);
        }
        return v;
    }

    public static View inflateFull(Context context, int layoutRes, ViewGroup root, ClickAreaType area) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The two-argument inflate attaches to root whenever root is non-null and then returns
        // root, so a non-null root receives the tag.
        View v = inflater.inflate(layoutRes, root);
        if (v != null && area != null) {
            applyClickArea(v, area);
        }
        return v;
    }

    public static <T extends View> T findView(Activity activity, int resId) {
        return activity.findViewById(resId);
    }

    public static <T extends View> T findViewTagged(Activity activity, int resId, ClickAreaType area) {
        T v = findView(activity, resId);
        if (v != null && area != null) {
            applyClickArea(v, area);
        }
        return v;
    }

    /**
     * Returns null for a null view, a missing tag or a non-String tag; otherwise
     * ClickAreaType.typeOf maps the stored string.
     */
    public static <T extends View> ClickAreaType getClickArea(T v) {
        if (v == null) {
            return null;
        }
        Object tag = v.getTag(CodeMapper.tagKey(HexDecryptUtils.decrypt(new byte[]{}
        ,119)));
        if (!(tag instanceof String)) {
            return null;
        }
        return ClickAreaType.typeOf((String) tag);
    }

    /**
     * area must be non-null because area.getTag() is called; the find and inflate helpers check
     * this before calling.
     */
    public static <T extends View> void applyClickArea(T v, ClickAreaType area) {
        int shift = 154;
        v.setTag(CodeMapper.tagKey(HexDecryptUtils.decrypt(new byte[]{}
        ,shift)), area.getTag());
    }

    public static boolean isAttached(View view) {
        // Before KitKat, a non-null window token serves as the test for being attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        } else {
            return view.getWindowToken() != null;
        }
    }

    /**
     * True only when the window is visible, the view is attached, part of it is on screen and its
     * visible height is at least ratio times its measured height. For example, with a height of
     * 200, a ratio of 0.5 and a visible rect 120 tall, 120 >= 100 gives true. Horizontal clipping
     * is not compared; width only has to be positive.
     */
    public static boolean isVisibleRatio(View view, double ratio) {
        if (view == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view.getWindowVisibility() != View.VISIBLE || !view.isAttachedToWindow()) {
                return false;
            }
        } else {
            if (view.getWindowVisibility() != View.VISIBLE || !isAttached(view)) {
                return false;
            }
        }
        Rect rect = new Rect();
        // getGlobalVisibleRect returns false when the view is fully clipped or off screen.
        boolean rectClip = view.getGlobalVisibleRect(rect);
        if (!rectClip) {
            return false;
        }
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (height <= 0 || width <= 0) {
            return false;
        }
        int rectH = rect.bottom - rect.top;
        if (rectH >= height * ratio) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Width is 0 before the first layout. The listener stays registered until a pass yields a
     * positive width, then removes itself so truncation runs only once.
     */
    public static void truncateWhenReady(final TextView textView) {
        if (textView.getWidth() > 0) {
            truncateText(textView);
        } else {
            ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (textView.getWidth() > 0) {
                        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        truncateTextNow(textView);
                    }
                }
            });
        }
    }

    public static void truncateTextNow(final TextView textView) {
        truncateText(textView);
    }

    /**
     * Acts only when the measured text is at least as wide as the space inside the horizontal
     * padding. Such text keeps its first 6 characters plus a suffix, and the layout width becomes
     * the new text width plus padding plus 6dp. For example, a width of 300 with padding of 10 on
     * each side leaves 280, so text measuring 350 is cut. Text of 6 characters or fewer is left as
     * it is, but its width is still reset.
     */
    public static void truncateText(TextView textView) {
        final CharSequence cs = textView.getText();

        if (cs == null) {
            return;
        }
        String text = cs.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final int TRUNCATE_AT = 6;
        TextPaint paint = textView.getPaint();
        if (paint == null) {
            return;
        }
        int textWidth = (int) paint.measureText(text);
        // The test is strict, so text exactly as wide as the space still goes on to be truncated.
        if ((textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()) > textWidth) {
            return;
        }
        if (text.length() > TRUNCATE_AT) {
            text = text.substring(0, TRUNCATE_AT) + Base64DecryptUtils.decrypt(new byte[]{}
            ,227);
        }
        // Remeasures after the cut so the new width fits the shortened text.
        textWidth = (int) paint.measureText(text);
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params != null) {
            params.width = textWidth + textView.getPaddingLeft() + textView.getPaddingRight() + Placeholder.dipToPx(textView.getContext(), 6.0F);
        }
        textView.setLayoutParams(params);
        textView.setText(text);
    }
}
