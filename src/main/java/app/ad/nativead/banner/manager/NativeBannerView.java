/*
 * Builds and shows a native ad banner whose look depends on a layout type read from the inherited
 * ConfigDecoder config. buildLayout either inflates a template (most types) or builds a frame in
 * code around the ad's own view (types 9 to 11), then wires the click handling. allowedKeys later
 * sets the banner height and tells addBannerView which of two showing paths to take. Image and
 * media ads go into the ratio-keeping iconView container, above a backdrop image and a drawable
 * overlay; a remote image is loaded asynchronously when no bitmap is at hand.
 */
package app.ad.nativead.banner.manager;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;
import com.widget.VideoView;

import app.ad.common.nativead.image.ImageLoader;
import app.ad.common.nativead.log.Logger;
import app.ad.common.nativead.utils.DisplayUtils;
import app.ad.nativead.banner.BannerParams;
import app.ad.nativead.banner.banner.BaseBannerView;
import app.ad.nativead.banner.holder.BannerHolder;
import app.ad.nativead.common.AdConfig;
import app.ad.nativead.common.BannerContainer;

public class NativeBannerView extends BaseBannerView {

    /**
     * Container for the creative; its ratio is set from the bitmap or fixed at 1.6 for media
     * views, and children stack in the order they are added.
     */
    public VideoView iconView;
    /**
     * Despite its name, the template shows the ad tag text here, or a fallback text when the ad
     * has none.
     */
    public TextView closeButton;
    public TextView adTagText;
    public TextView backgroundView;
    /**
     * Logo container found in the template and passed to setGGLogo; it is only assigned in the
     * template path.
     */
    public LinearLayout debugEnabled;
    // 根view
    public ViewGroup rootLayout;
    /**
     * In the template it is the view moved to the right by the close-position setting; in
     * code-built layouts it is the 18dp close image. In both cases cachedBitmap() makes a tap on
     * it call close().
     */
    public ImageView mediaView;
    public int layoutType;
    /**
     * Banner height in pixels, computed by allowedKeys from the per-type row height in dp.
     */
    public int encryptText;
    /**
     * Bitmap owned by this view; close() recycles whatever it holds at that time, including one
     * stored by the image loader callback.
     */
    public Bitmap cachedBitmap;

    public NativeBannerView(Context context, BannerParams bannerParams) {
        super(context, bannerParams);
        Base64DecryptUtils.decrypt(new byte[]{}, 207);
    }

    /**
     * Shows a ready bitmap: the backdrop layers are added first through encryptText and the sharp
     * image last, so the image is drawn on top. Example: a 1200x628 bitmap gives a ratio of about
     * 1.91 for iconView.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wug);

        int bitWidth = bitmap.getWidth();
        int bitHeight = bitmap.getHeight();
        float ratio = (float) bitWidth / (float) bitHeight;

        iconView.setRatio(ratio);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        // Keeps a mutable RGB_565 copy, so recycling it in close() leaves the caller's bitmap
        // untouched.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        encryptText(iconView, cachedBitmap);

        iconView.addView(imageView, lp);
        int childCount = iconView.getChildCount();
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 109) + childCount);

        setGGLogo(debugEnabled);
    }

    /**
     * Media ads use a fixed 1.6 ratio; the media view is added after the backdrop from
     * nativeAd.getImageBitmap() so it sits above it, and the backdrop path is chosen by whether
     * that bitmap is null.
     */
    @Override
    public void setMediaViewParams(View view) {

        iconView.setRatio(1.6f);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = DisplayUtils.dp(getContext(), 4);
        lp.gravity = Gravity.CENTER;

        encryptText(iconView, nativeAd.getImageBitmap());

        iconView.addView(view, lp);
        setGGLogo(debugEnabled);
    }

    /**
     * A view can have only one parent, so a banner that is already attached is logged, reported
     * and left as it is.
     */
    @Override
    public void addBannerView(BannerContainer bannerHolder) {
        if (getParent() != null) {
            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 73) + this);
            ConfigDecoder.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 142), "", "");
            return;
        }

        // allowedKeys also sets this view's height as a side effect, so it must run before either
        // showing path. True means the template path; false (types 9 to 11) binds the holder's ad
        // view and applies the animated style instead.
        if (allowedKeys()) {
            setAdResources(bannerHolder);
            markShown(bannerHolder);
        } else {
            bannerIsShow = true;
            if (bannerView != null) {
                bindAdView(bannerView.getAdView());
            }
            setAdStyle(bannerHolder, getActionText());
        }
    }

    /**
     * The views must exist before cachedBitmap() runs, because that method attaches listeners only
     * to the non-null mediaView and backgroundView.
     */
    @Override
    public void buildLayout() {
        layoutType = ConfigDecoder.getLayoutType();
        // layout types 9, 10 and 11 are built in code, the others inflate the template
        switch (layoutType) {
            case 9:
            case 10:
            case 11:
                setUserInfo();
                break;
            default:
                debugEnabled();
                break;
        }

        listener.add(this);
        cachedBitmap();
    }

    @Override
    public void close() {
        super.close();
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Returns true only for template layouts; types 9 to 11 return false and never touch adTagText
     * or closeButton, which are only found in the template. Example: type 3 gives three text lines
     * and a 120dp row, so encryptText becomes 240px at density 2.0. Any unlisted type gets single
     * lines and 50dp.
     */
    @Override
    public boolean allowedKeys() {
        // 准备显示第几行 默认模版
        float rowHeight = 100;
        // This local shadows the inherited field of the same name; the field itself is set in
        // addBannerView.
        boolean bannerIsShow = false;
        switch (layoutType) {
            case 9:
                rowHeight = 50;
                break;
            case 10:
                rowHeight = 80;
                break;
            case 11:
                rowHeight = 100;
                break;
            case 1:
                adTagText.setLines(2);
                bannerIsShow = true;
                rowHeight = 80;
                break;
            case 2:
                adTagText.setLines(2);
                bannerIsShow = true;
                break;
            case 3:
                adTagText.setLines(3);
                rowHeight = 120;
                bannerIsShow = true;
                break;
            case 4:
                adTagText.setLines(3);
                rowHeight = 150;
                bannerIsShow = true;
                break;
            default:
                bannerIsShow = true;
                closeButton.setLines(1);
                adTagText.setLines(1);
                rowHeight = 50;
                break;
        }
        encryptText = DisplayUtils.dp(getContext(), rowHeight);
        this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, encryptText));
        return bannerIsShow;
    }

    /**
     * Builds the template layout. It is inflated with a null root, so the layout params of the
     * template's root are replaced by the MATCH_PARENT params given to addView.
     */
    public final void debugEnabled() {

        rootLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.vx_, null);

        addView(rootLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        closeButton = findViewById(R.id.ovm);
        adTagText = findViewById(R.id.gtc);

        mediaView = findViewById(R.id.u5q);
        debugEnabled = findViewById(R.id.ppa);
        iconView = findViewById(R.id.tzc);
        View inflate = findViewById(R.id.ka2);

        // The holder finds the icon and logo by these ids inside rootLayout.
        BannerHolder holder = new BannerHolder(rootLayout);
        holder.setIconId(R.id.tzc);
        holder.setLogoId(R.id.ppa);
        bannerView = holder;

        // The call-to-action text starts from a fixed fallback and is replaced by the ad title
        // when one exists.
        String action = HexDecryptUtils.decrypt(new byte[]{}, 3);

        if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            action = nativeAd.getTitle();
        }

        if (!TextUtils.isEmpty(nativeAd.adTagText())) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText(nativeAd.adTagText());
        } else {
            closeButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nativeAd.bannerView())) {
            adTagText.setVisibility(View.VISIBLE);
            adTagText.setText(nativeAd.bannerView());
        } else {
            adTagText.setVisibility(View.GONE);
        }

        // Together with the branch above, this keeps the tag view always visible: it is hidden for
        // an empty tag and then shown again here with fallback text.
        if (TextUtils.isEmpty(nativeAd.adTagText())) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setText(HexDecryptUtils.decrypt(new byte[]{}, 88));
        }
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();

        // Type 4 uses its own call-to-action view and stretches container ka2 to full width; every
        // other type wraps it.
        if (layoutType == 4) {
            backgroundView = findViewById(R.id.vk4);
            bannerView.setBackgroundId(R.id.vk4);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            backgroundView = findViewById(R.id.f_l);
            bannerView.setBackgroundId(R.id.f_l);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        backgroundView.setVisibility(View.VISIBLE);
        backgroundView.setText(action);
        inflate.setLayoutParams(layoutParams);
        String actionText = ConfigDecoder.getClosePosition();

        // The cast assumes mediaView sits directly in a RelativeLayout in the template, and it
        // fails with a ClassCastException otherwise.
        if (!TextUtils.isEmpty(actionText)
                && Base64DecryptUtils.decrypt(new byte[]{}, 219).equals(actionText)) {
            ((RelativeLayout.LayoutParams) mediaView.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                    mediaView.getId());
        }
    }


    /**
     * Builds layouts 9 to 11 in code. The wrapper frame takes the icon id, so the holder can find
     * the ad view without a template.
     */
    public final void setUserInfo() {
        rootLayout = new FrameLayout(getContext());
        addView(rootLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BannerHolder holder = new BannerHolder(rootLayout);
        holder.setIconId(R.id.tzc);
        bannerView = holder;
        int close = DisplayUtils.dp(getContext(), 18);
        if (nativeAd.adView() != null) {
            View adView = nativeAd.adView();
            // The ad's view may still belong to an earlier parent; adding it again without
            // removing it would throw IllegalStateException.
            try {
                if (adView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    parent.removeView(adView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setId(R.id.tzc);
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fp.gravity = Gravity.TOP | Gravity.LEFT;
            // The ad frame is inset by half the close size (9dp), so the 18dp close image at the
            // top-left corner overlaps the ad's corner. Example: at density 2.0 that is 18px of
            // inset against a 36px button.
            fp.leftMargin = fp.topMargin = close / 2;
            frameLayout.addView(adView);
            rootLayout.addView(frameLayout, fp);
        }
        mediaView = new ImageView(getContext());
        mediaView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(close, close);
        imageParams.gravity = Gravity.TOP | Gravity.LEFT;
        // It is added last, so it is drawn above the ad frame.
        rootLayout.addView(mediaView, imageParams);
    }

    @Override
    public String getActionText() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 8);
    }

    /**
     * Plays a pulse from 1 to 0.8 and back on backgroundView, one second per cycle and repeating
     * forever. The set is kept in the inherited adView field. It returns early when no
     * call-to-action view exists, as in the code-built layouts.
     */
    @Override
    public void setAdStyle(BannerContainer bannerHolder, String actionText) {
        super.setAdStyle(bannerHolder, actionText);
        if (backgroundView == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(backgroundView, Base64DecryptUtils.decrypt(new byte[]{}, 178), 1f, 0.8f, 1f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(backgroundView, HexDecryptUtils.decrypt(new byte[]{}, 55), 1f, 0.8f, 1f);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator1.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(animator).with(animator1);
        adView = animatorSet;
        animatorSet.start();
    }

    /**
     * Wires the clicks: the close view closes the banner, and the empty listener on the whole
     * banner makes it clickable so taps are taken here rather than passed on.
     */
    public final void cachedBitmap() {
        if (mediaView != null) {
            mediaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (backgroundView != null) {
            setDownloadListener(backgroundView);
        }
    }


    /**
     * Fills iconView with a backdrop and a drawable overlay. A given bitmap is used at once;
     * otherwise the ad's image URL is loaded, and with no URL a plain background color is set. The
     * final log runs on every path before any loader callback.
     */
    public final void encryptText(VideoView iconView, Bitmap bitmapByURL) {
        if (bitmapByURL != null) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 182));
            bitmapByURL.getWidth();
            bitmapByURL.getHeight();
            ImageView imageView = createImageView(getContext(), bitmapByURL);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iconView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView backgroundView = new ImageView(getContext());
            backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundView.setImageResource(R.drawable.vpg);
            iconView.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 10));
                // The placeholder and overlay are added before the load starts, so the loaded
                // bitmap later only needs to be set on this existing view.
                ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                iconView.addView(imageView, lp);
                ImageView backgroundView = new ImageView(getContext());
                backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                backgroundView.setImageResource(R.drawable.vpg);
                iconView.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageLoader.Callback() {
                    @Override
                    public void onError(String msg, String err) {
                        // A null ConfigDecoder at callback time ends the handling, so a late
                        // callback changes nothing.
                        if (getTopActivity(NativeBannerView.this) == null) {
                            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 252));
                            return;
                        }
                        Logger.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 200), HexDecryptUtils.decrypt(new byte[]{}, 169) + err);
                        iconView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 129)));
                    }

                    @Override
                    public void onLoaded(String msg, Bitmap bitmap) {
                        if (backgroundView(NativeBannerView.this) == null) {
                            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 159), Base64DecryptUtils.decrypt(new byte[]{}, 163));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 94), Base64DecryptUtils.decrypt(new byte[]{}, 34));
                            iconView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 109)));
                            return;
                        }
                        Logger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 245), Base64DecryptUtils.decrypt(new byte[]{}, 91));
                        // The loaded bitmap is stored first and then read back through the
                        // accessor, so the image view shows exactly what cachedBitmap holds.
                        setCachedBitmap(NativeBannerView.this, bitmap);
                        imageView.setImageBitmap(iconView(NativeBannerView.this));
                    }
                });
            } else {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 103));
                iconView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 202)));
            }
        }
        Logger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 240));
    }

    /**
     * These static accessors let the anonymous loader callback read and write fields;
     * getTopActivity and backgroundView both return the same inherited ConfigDecoder field.
     */
    public static Bitmap iconView(NativeBannerView target) {
        return target.cachedBitmap;
    }

    public static AdConfig getTopActivity(NativeBannerView target) {
        return target.ConfigDecoder;
    }

    public static AdConfig backgroundView(NativeBannerView target) {
        return target.ConfigDecoder;
    }

    public static Bitmap setCachedBitmap(NativeBannerView target, Bitmap bitmap) {
        target.cachedBitmap = bitmap;
        return bitmap;
    }
}
