/*
 * Builds a dialog that shows a price, a scrolling text line and up to two optional action views,
 * all found by resource names that the decrypt helpers return at runtime. The constructor calls
 * init once, which tries a primary full-screen layout and, if no such layout resource exists,
 * falls back to a smaller centred layout with a different set of view lookups. In both layouts,
 * click handlers read the readXmlTag and application fields when the click happens, so listeners
 * set later through addPageCallback and setApplicationListener take effect without re-wiring.
 * setTitle and setAdInfo only have views to update in the fallback layout, because adInfo,
 * addPageCallback and bannerView are assigned only there.
 */
package app.cache.widget.sync;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import java.text.DecimalFormat;

import app.cache.core.util.common.Logger;
import app.cache.core.util.common.AppContext;
import app.cache.core.util.display.Dp;

public class Placeholder extends Dialog {

    public ImageView iconView;
    public TextView listener;
    public ImageView bannerView;
    public TextView allowedKeys;
    public TextView addPageCallback;
    public TextView adInfo;
    /**
     * Both listeners start as null; the anonymous handlers in init check them on every click, so a
     * null listener makes the matching view's click do nothing.
     */
    public View.OnClickListener readXmlTag = null;
    public View.OnClickListener application = null;
    /**
     * Views whose clicks are forwarded to readXmlTag and application. init assigns them in either
     * branch, and the two setters below dereference them, so they must only be called after
     * construction.
     */
    public View ConfigDecoder;
    public View dialog;
    /**
     * Value read from AppContext in init with a default of 0; 0 and 1 choose which of the two
     * stacked layouts sits below the other, and any other value leaves the inflated layout's own
     * positioning.
     */
    public int debugEnabled = 0;
    public ImageView mediaView;
    public LinearLayout getTopActivity;
    public LinearLayout adTagText;
    public LinearLayout backgroundView;
    /**
     * These hold resource ids, not views. init uses each one both to find a LinearLayout and as
     * the anchor id of a RelativeLayout.BELOW rule.
     */
    public int adView, closeButton;

    /**
     * All views are looked up and wired here through init, before the dialog is shown; cpmPrice is
     * treated as hundredths (divided by 100.0) and text must be non-null because init calls
     * length() on it.
     */
    public Placeholder(Context context, int cpmPrice, String text) {
        super(context);
        this.init(context, cpmPrice, text);
    }

    /**
     * Static accessors over the fields, used by the anonymous click handlers in init to read the
     * current value at click time.
     */
    public static TextView getListener(Placeholder placeholder) {

        return placeholder.listener;
    }

    public static View.OnClickListener getReadXmlTag(Placeholder placeholder) {

        return placeholder.readXmlTag;
    }

    public static View.OnClickListener getApplication(Placeholder placeholder) {

        return placeholder.application;
    }

    /**
     * Empty titles are ignored, and nothing happens unless the fallback layout assigned adInfo;
     * the title must be non-null since length() is called on it.
     */
    @Override
    public void setTitle(CharSequence newTitle) {

        if (newTitle.length() > 0) {
            if (adInfo != null) {
                adInfo.setText(newTitle);
            }
        }
    }

    /**
     * The cpm and url arguments are applied to whichever layout is found. The primary branch
     * resolves resources through getContext(), while the fallback uses the passed context.
     */
    public void init(Context context, final int cpm, String url) {

        Context context2 = getContext();
        Resources resources = context2.getResources();
        String packageName = context2.getPackageName();
        // Resources.getIdentifier returns 0 when no resource matches the name, type and package,
        // which is what routes init to the fallback branch below.
        int layoutId = resources.getIdentifier((HexDecryptUtils.decrypt(new byte[] {}, 128)), (Base64DecryptUtils
                .decrypt(new byte[] {}, 110)), packageName);
        // The stored integer is kept in the debugEnabled field so the layout choice below can read
        // it; a missing value gives 0.
        debugEnabled = AppContext.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 214),
                HexDecryptUtils.decrypt(new byte[] {}, 60), 0);
        String tag1 = Base64DecryptUtils.decrypt(new byte[] {}, 197) + debugEnabled;
        String value1 = tag1 + Base64DecryptUtils.decrypt(new byte[] {}, 75) + cpm;
        Logger.log((Base64DecryptUtils.decrypt(new byte[] {}, 100)), value1);
        // Primary branch: the inflated RelativeLayout becomes the whole content view, and every
        // lookup below is made on rootLayout directly because it is not yet attached to the
        // dialog.
        if (layoutId > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflating with a null parent drops the root's own layout parameters; setContentView
            // later supplies MATCH_PARENT on both axes instead.
            RelativeLayout rootLayout = (RelativeLayout) inflater.inflate(layoutId, null);
            Resources contentResources = getContext().getResources();
            String contentPackage = getContext().getPackageName();
            int contentId = contentResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 89)), (Base64DecryptUtils
                    .decrypt(new byte[] {}, 74)), contentPackage);
            Resources mediaResources = getContext().getResources();
            String mediaPackage = getContext().getPackageName();
            int mediaId = mediaResources.getIdentifier((HexDecryptUtils.decrypt(new byte[] {}, 149)), (HexDecryptUtils
                    .decrypt(new byte[] {}, 172)), mediaPackage);
            // contentId and mediaId are kept as locals because they are reused later as
            // RelativeLayout anchor ids (ABOVE contentId, RIGHT_OF mediaId).
            getTopActivity = rootLayout.findViewById(contentId);
            mediaView = rootLayout.findViewById(mediaId);
            Resources textResources = getContext().getResources();
            String textPackage = getContext().getPackageName();
            listener = rootLayout.findViewById(textResources.getIdentifier((HexDecryptUtils.decrypt(new byte[]
                            {}, 199)), (HexDecryptUtils.decrypt(new byte[] {}, 120)),
                    textPackage));
            Resources priceResources = getContext().getResources();
            String pricePackage = getContext().getPackageName();
            allowedKeys = rootLayout.findViewById(priceResources.getIdentifier((Base64DecryptUtils
                    .decrypt(new byte[] {}, 32)), (HexDecryptUtils.decrypt(new byte[] {}, 3)),
                    pricePackage));
            Resources firstButtonResources = getContext().getResources();
            String firstButtonPackage = getContext().getPackageName();
            ConfigDecoder = rootLayout.findViewById(firstButtonResources.getIdentifier((Base64DecryptUtils
                    .decrypt(new byte[] {}, 142)), (HexDecryptUtils.decrypt(new byte[] {}, 24)),
                    firstButtonPackage));
            Resources secondButtonResources = getContext().getResources();
            String secondButtonPackage = getContext().getPackageName();
            dialog = rootLayout.findViewById(secondButtonResources.getIdentifier((HexDecryptUtils.decrypt(new byte[] {}, 228)),
                    (HexDecryptUtils.decrypt(new byte[] {}, 136)), secondButtonPackage));
            Resources iconResources = getContext().getResources();
            String iconPackage = getContext().getPackageName();
            iconView = rootLayout.findViewById(iconResources.getIdentifier((HexDecryptUtils.decrypt(new byte[] {}, 68)),
                    (Base64DecryptUtils.decrypt(new byte[] {}, 68)), iconPackage));
            Resources adViewResources = getContext().getResources();
            String adViewPackage = getContext().getPackageName();
            adView = adViewResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 71)),
                    (Base64DecryptUtils.decrypt(new byte[] {}, 127)), adViewPackage);
            Resources closeResources = getContext().getResources();
            String closePackage = getContext().getPackageName();
            closeButton = closeResources.getIdentifier((HexDecryptUtils.decrypt(new byte[] {}, 244)),
                    (Base64DecryptUtils.decrypt(new byte[] {}, 245)), closePackage);
            // The two LinearLayouts found by the ids in adView and closeButton; only one of them
            // gets new layout parameters below, depending on debugEnabled.
            adTagText = rootLayout.findViewById(adView);
            backgroundView = rootLayout.findViewById(closeButton);
            RelativeLayout.LayoutParams bannerLayout;
            // With 0, backgroundView goes below the adView layout; with 1, adTagText goes below
            // the closeButton layout. Either way the moved one spans the full width with a 10-unit
            // top margin from Dp.toDp, reversing their vertical order between the two cases.
            if (debugEnabled == 0) {
                bannerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerLayout.addRule(RelativeLayout.BELOW, adView);
                bannerLayout.topMargin = Dp.toDp(context, 10f);
                backgroundView.setLayoutParams(bannerLayout);
            } else if (debugEnabled == 1) {
                bannerLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bannerLayout.addRule(RelativeLayout.BELOW, closeButton);
                bannerLayout.topMargin = Dp.toDp(context, 10f);
                adTagText.setLayoutParams(bannerLayout);
            }
            // A zero or negative cpm leaves the price view with its inflated text. For cpm 1234,
            // cpm / 100.0 gives 12.34, which the DecimalFormat pattern then formats before the
            // suffix is appended.
            if (cpm > 0) {
                DecimalFormat df = new DecimalFormat((HexDecryptUtils.decrypt(new byte[] {}, 22)));
                if (allowedKeys != null) {
                    String p = df.format(cpm / 100.0) + (Base64DecryptUtils.decrypt(new byte[] {}, 12));
                    allowedKeys.setText(p);
                }
            }
            // An empty url leaves the text view untouched. Otherwise horizontal scrolling, a
            // repeat limit of -1 (no limit) and a focus request are applied so the single line can
            // scroll.
            if (url.length() > 0) {
                if (listener != null) {
                    listener.setText(url);
                    listener.setHorizontallyScrolling(true);
                    listener.setMarqueeRepeatLimit(-1);
                    listener.setClickable(true);
                    listener.setFocusableInTouchMode(true);
                    listener.requestFocus();
                    // Each click re-applies the clickable and focus-in-touch-mode state and
                    // requests focus again, so the text view gets focus back after it has lost it.
                    listener.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            getListener(Placeholder.this).setClickable(true);
                            getListener(Placeholder.this).setFocusableInTouchMode(true);
                            getListener(Placeholder.this).requestFocus();
                        }
                    });
                }
            }
            // iconView always dismisses the dialog; unlike the fallback close button, it is used
            // without a null check, so the primary layout must contain it.
            iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });
            // The listener is fetched on each click rather than captured here, which is why
            // addPageCallback can install or replace it after construction.
            ConfigDecoder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (getReadXmlTag(Placeholder.this) != null) getReadXmlTag(Placeholder.this).onClick(v);
                }
            });
            dialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (application != null) application.onClick(v);
                }
            });
            // Screen width and height in pixels from the window's default display decide between
            // the landscape and portrait sizing below.
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            // mediaHeight is the height of the media strip and cpmHeight the preferred content
            // height; both come from Dp.toDp, and the log line records cpmHeight with the screen
            // size.
            int mediaHeight = Dp.toDp(getContext(), 60f);
            int cpmHeight = Dp.toDp(getContext(), 350f);
            String creatTag2 = Base64DecryptUtils.decrypt(new byte[] {}, 65) + cpmHeight + HexDecryptUtils.decrypt(new byte[] {}, 188) + width +
                    Base64DecryptUtils.decrypt(new byte[] {}, 25) + height;
            Logger.log((HexDecryptUtils.decrypt(new byte[] {}, 51)), creatTag2);
            // Landscape case (wider than tall): the content block is sized from whichever is
            // smaller, the screen height or cpmHeight, so it fits vertically.
            if (width > height) {
                RelativeLayout.LayoutParams params;
                int mediaMargin;
                // If cpmHeight is 1050, the screen height is 900, mediaHeight is 180 and
                // Dp.toDp(10) is 30, the content becomes 720 wide by 870 tall, with its width
                // reduced by the media strip's height.
                if (cpmHeight > height) {
                    int w = (int) (height);
                    params = new RelativeLayout.LayoutParams(w - mediaHeight, w - Dp.toDp(getContext(), 10f));

                } else {
                    // the content is limited to the preferred height
                    height = cpmHeight;
                    params = new RelativeLayout.LayoutParams(cpmHeight - mediaHeight, cpmHeight - Dp.toDp(getContext(), 10f));
                }
                // The negative bottom margin equal to mediaHeight shifts the centred content
                // relative to its centred position, leaving room for the media strip placed above
                // it.
                params.bottomMargin = mediaHeight * -1;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                getTopActivity.setLayoutParams(params);
                String showBottomWidth = HexDecryptUtils.decrypt(new byte[] {}, 223) + height;
                Logger.log((HexDecryptUtils.decrypt(new byte[] {}, 89)),
                        showBottomWidth);
                String printSuccess = HexDecryptUtils.decrypt(new byte[] {}, 171) + mediaHeight;
                Logger.log((Base64DecryptUtils.decrypt(new byte[] {}, 90)), printSuccess);
                mediaMargin = Dp.toDp(getContext(), 70f);
                // The media width is derived from height, which the else branch above may have
                // replaced with cpmHeight. For example, a height of 1050 and a mediaMargin of 210
                // give a width of 630.
                RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(height - (mediaMargin * 2),
                        mediaHeight);
                // The negative bottom margin makes the strip overlap the top edge of the content
                // view it is placed above.
                mediaParams.bottomMargin = Dp.toDp(getContext(), -34f);
                mediaParams.topMargin = Dp.toDp(getContext(), 10f);
                mediaParams.addRule(RelativeLayout.ABOVE, contentId);
                mediaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mediaView.setLayoutParams(mediaParams);
                int iconSize = Dp.toDp(getContext(), 40f);
                params = new RelativeLayout.LayoutParams(iconSize, iconSize);
                // The icon is a 40-unit square placed to the right of the media strip, with
                // margins that offset it from the strip's top-left corner.
                params.addRule(RelativeLayout.RIGHT_OF, mediaId);
                params.leftMargin = Dp.toDp(getContext(), 10f);
                params.topMargin = Dp.toDp(getContext(), 18f);
                iconView.setLayoutParams(params);
            } else {
                // Portrait case: the content spans the width minus 30-unit side margins at a fixed
                // cpmHeight, and the media strip is inset by 70 units per side and overlaps the
                // content by the negative bottom margin.
                int contentMargin = Dp.toDp(getContext(), 30f);
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cpmHeight);
                contentParams.rightMargin = contentMargin;
                contentParams.leftMargin = contentMargin;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                getTopActivity.setLayoutParams(contentParams);
                int mediaMargin = Dp.toDp(getContext(), 70f);
                RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaHeight);
                mediaParams.rightMargin = mediaMargin;
                mediaParams.leftMargin = mediaMargin;
                mediaParams.bottomMargin = Dp.toDp(getContext(), -22f);
                mediaParams.addRule(RelativeLayout.ABOVE, contentId);
                mediaParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mediaView.setLayoutParams(mediaParams);
            }
            // Android requires window features to be requested before any content is set, so this
            // call must stay ahead of setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.setContentView(rootLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Clearing the dim flag, zeroing the decor padding, using a transparent background and
            // stretching the window to MATCH_PARENT lets the root layout cover the screen with no
            // frame.
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
            }
        } else {
            // Fallback branch: the window is centred and wraps its content, and views are found
            // through the dialog's findViewById, so each lookup must come after setContentView.
            String pkg = context.getPackageName();
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            Resources dialogResources = context.getResources();
            String dialogPackage = context.getPackageName();
            int dialogLayoutId = dialogResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 30)),
                    (HexDecryptUtils.decrypt(new byte[] {}, 194)), dialogPackage);
            LayoutInflater inflater = LayoutInflater.from(context);
            ViewGroup rootView = (ViewGroup) inflater.inflate(dialogLayoutId, null);
            // The title view is looked up through a compiled R id rather than by name, and its
            // text is set from a decrypt helper result, not from the method arguments.
            TextView titleView = rootView.findViewById(R.id.i64);
            titleView.setText(HexDecryptUtils.decrypt(new byte[] {}, 228));
            setContentView(rootView);
            Resources bgResources = context.getResources();
            int bgResId = bgResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 104)),
                    (Base64DecryptUtils.decrypt(new byte[] {}, 182)), pkg);
            // The window background is replaced with a drawable resource found by name in the
            // package.
            getWindow().setBackgroundDrawableResource(bgResId);
            if (cpm > 0) {
                DecimalFormat df = new DecimalFormat((Base64DecryptUtils.decrypt(new byte[] {}, 168)));
                Resources priceResources = context.getResources();
                String pricePackage = context.getPackageName();
                // Here the price view is optional: a null result simply skips the text, with the
                // same cpm / 100.0 scaling as the primary branch.
                TextView priceView = findViewById(priceResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 77)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 3)), pricePackage));
                if (priceView != null) {
                    priceView.setText(df.format(cpm / 100.0) + (HexDecryptUtils.decrypt(new byte[] {}, 58)));
                }
            }
            if (url.length() > 0) {
                Resources textResources = context.getResources();
                String textPackage = context.getPackageName();
                TextView textView = findViewById(textResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 49)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 164)), textPackage));
                if (textView != null) {
                    textView.setHorizontallyScrolling(true);
                    textView.setMarqueeRepeatLimit(-1);
                    textView.setClickable(true);
                    textView.setFocusableInTouchMode(true);
                    textView.requestFocus();
                    textView.setText(url);
                }
            }
            Resources callbackResources = context.getResources();
            String callbackPackage = context.getPackageName();
            // addPageCallback (a TextView field, distinct from the method of the same name) and
            // bannerView are only assigned here, which is what lets setAdInfo update them.
            addPageCallback = findViewById(callbackResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 194)),
                    (Base64DecryptUtils.decrypt(new byte[] {}, 96)), callbackPackage));
            Resources bannerResources = context.getResources();
            String bannerPackage = context.getPackageName();
            bannerView = findViewById(bannerResources.getIdentifier((HexDecryptUtils.decrypt(new byte[] {}, 127)),
                    (HexDecryptUtils.decrypt(new byte[] {}, 57)), bannerPackage));
            Resources closeResources = context.getResources();
            String closePackage = context.getPackageName();
            // A missing close button just means no dismiss handler is installed.
            ImageButton closeImageButton = findViewById(closeResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[]
                            {}, 12)), (HexDecryptUtils.decrypt(new byte[] {}, 109)),
                    closePackage));
            if (closeImageButton != null) {
                closeImageButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dismiss();
                    }
                });
            }
            Resources firstButtonResources = context.getResources();
            String firstButtonPackage = context.getPackageName();
            ConfigDecoder = findViewById(firstButtonResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[]
                            {}, 59)), (Base64DecryptUtils.decrypt(new byte[] {}, 103)),
                    firstButtonPackage));
            if (ConfigDecoder != null) {
                ConfigDecoder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (getReadXmlTag(Placeholder.this) != null) getReadXmlTag(Placeholder.this).onClick(v);
                    }
                });
            }
            // Both action views start hidden; setApplicationListener and addPageCallback reveal
            // them only when given a non-null listener.
            ConfigDecoder.setVisibility(View.GONE);
            Resources secondButtonResources = context.getResources();
            String secondButtonPackage = context.getPackageName();
            dialog = findViewById(secondButtonResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 86)),
                    (HexDecryptUtils.decrypt(new byte[] {}, 110)), secondButtonPackage));
            if (dialog != null) {
                dialog.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (application != null) application.onClick(v);
                    }
                });
            }
            dialog.setVisibility(View.GONE);
            Resources titleResources = context.getResources();
            String titlePackage = context.getPackageName();
            adInfo = findViewById(titleResources.getIdentifier((Base64DecryptUtils.decrypt(new byte[] {}, 172)),
                    (Base64DecryptUtils.decrypt(new byte[] {}, 224)), titlePackage));
        }
    }

    /**
     * The view is shown only when a listener is supplied; passing null hides it and clears the
     * field, so later clicks do nothing.
     */
    public void setApplicationListener(final View.OnClickListener listener) {

        int visibility = listener == null ? View.GONE : View.VISIBLE;
        dialog.setVisibility(visibility);
        application = listener;
    }

    /**
     * Same pattern for the other action view: visibility follows whether the listener is null, and
     * the field is read by the click handler at click time.
     */
    public void addPageCallback(final View.OnClickListener listener) {

        int visibility = listener == null ? View.GONE : View.VISIBLE;
        ConfigDecoder.setVisibility(visibility);
        readXmlTag = listener;
    }

    /**
     * Acts only when ecpm is positive and both fallback views exist. An ecpm of 1.5 becomes (int)
     * 150 between the prefix and suffix strings, with any fraction of a hundredth dropped; both
     * views are then made visible.
     */
    public void setAdInfo(float ecpm) {

        if (ecpm > 0 && addPageCallback != null && bannerView != null) {
            addPageCallback.setText(HexDecryptUtils.decrypt(new byte[] {}, 142) + (int) (ecpm * 100) + (Base64DecryptUtils.decrypt(new byte[] {}, 181)));
            addPageCallback.setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
        }
    }

}
