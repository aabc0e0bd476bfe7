/*
 * Builds a native ad card. setUserInfo picks and inflates a layout from ConfigDecoder's ad type,
 * and buildLayout then finds the views, fills in the title, description and CTA from adData,
 * registers the clickable views and hides the close button. Media is filled either by
 * setImageViewParams from a bitmap or by setMediaViewParams from a supplied view. Both go through
 * setupMedia and pin actionLayout to the bottom-right. onAdShown shows the close button, at once
 * or after a delay, and starts an endless pulse on the button layout. The bitmap field is shared
 * between image loading and close(), which recycles it.
 */
package app.ad.nativead.manager.template;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;
import com.widget.VideoView;

import app.ad.nativead.manager.AdData;
import app.ad.nativead.manager.AdEvents;
import app.ad.nativead.common.AdInfo;
import app.ad.nativead.common.DecoderConfig;
import app.ad.nativead.manager.manager.AdContainerView;
import app.ad.nativead.manager.AdViewHelper;
import app.ad.common.nativead.imageloader.nativead.ImageCallback;
import app.ad.common.nativead.log.Logger;

public class TaskRunner extends AdContainerView {
    public ImageView closeButton;
    public LinearLayout actionLayout;
    public VideoView mediaView;
    public TextView titleText;
    public TextView descriptionText;
    public TextView ctaText;
    /**
     * Set either to the RGB_565 copy made in setImageViewParams or to the bitmap delivered by the
     * async loader; close() recycles whichever is held last.
     */
    public Bitmap bitmap;
    /**
     * Holds the layout resource id that setUserInfo inflates, not a bitmap.
     */
    public int cachedBitmap;

    /**
     * Style number chosen in setUserInfo, which leaves it as 16 or 17; fixText reads it.
     */
    public int encryptText;
    public View rootView;

    public TaskRunner(@NonNull Context context, @NonNull AdData nativeAdData) {
        super(context, nativeAdData);
    }

    @Override
    public void buildLayout() {
        // Must run first, because every findViewById below searches the layout that setUserInfo
        // inflates into this container.
        setUserInfo();

        rootView = findViewById(R.id.je8);
        AdViewHelper.AdViewBinder viewHolder = new AdViewHelper.AdViewBinder(rootView);
        viewHolder.bindDescription(R.id.f_l);
        viewHolder.bindMedia(R.id.tzc);
        viewHolder.bindLayout(R.id.ppa);
        viewHolder.bindCta(R.id.g11);
        viewHolder.bindTitle(R.id.pcr);
        this.viewBinder = viewHolder;
        closeButton = findViewById(R.id.dmk);
        // actionLayout is created in code rather than found in the layout, yet it takes the same
        // id that was bound at bindLayout; it is attached to the media view later by the media
        // setup methods.
        actionLayout = new LinearLayout(getContext());
        actionLayout.setId(R.id.ppa);
        ctaText = findViewById(R.id.g11);
        mediaView = findViewById(R.id.tzc);
        descriptionText = findViewById(R.id.f_l);
        titleText = findViewById(R.id.pcr);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        // clickViews is the inherited list of views that trigger the ad click; the CTA joins it
        // only when the layout has one.
        clickViews.add(rootView);
        clickViews.add(mediaView);
        clickViews.add(descriptionText);
        // A null or empty title hides the view with INVISIBLE, which keeps its space so the layout
        // does not shift.
        String string = !TextUtils.isEmpty(adData.getTitle()) ? adData.getTitle() : "";
        if (!TextUtils.isEmpty(string)) {
            titleText.setText(string);
        } else {
            titleText.setVisibility(View.INVISIBLE);
        }

        String desc = adData.getDescription();
        // Both branches pass through fixText, so the style-16 four-character insertion also
        // applies to the fallback text.
        desc = !TextUtils.isEmpty(desc) ? fixText(desc) :
                fixText(HexDecryptUtils.decrypt(new byte[]{}, 63));
        descriptionText.setText(desc);

        if (ctaText != null) {
            // This local shadows the ctaText field, which is why the field is reached through this
            // below.
            String ctaText;
            if (!TextUtils.isEmpty(adData.getCta())) {
                ctaText = adData.getCta();
            } else {
                ctaText = HexDecryptUtils.decrypt(new byte[]{}, 144);
            }
            this.ctaText.setText(ctaText);
            clickViews.add(this.ctaText);
        }

        setViewListener((TextView) descriptionText);
        // Kept hidden until onAdShown decides when to reveal it.
        closeButton.setVisibility(View.INVISIBLE);
    }

    private void setViewListener(TextView descriptionText) {
        // An empty click listener still makes the container clickable, so taps on it are consumed
        // without doing anything.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        adData.setListener(new AdEvents.Listener() {
        });
        // Runs after each layout pass. Example: root 1080x600 and child 1080x400 means the root's
        // params get 1080x600 and are applied to the child; on the next pass the child matches, so
        // the listener removes itself. The cast throws if the root's params are not FrameLayout
        // params.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Stretch the inner container to the root's size until it fills it
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                int width = rootView.getWidth();
                int height = rootView.getHeight();
                View childViewById = rootView.findViewById(R.id.k6k);
                int childWidth = childViewById.getWidth();
                int childHeight = childViewById.getHeight();
                if (childWidth >= width && childHeight >= height) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    params.width = width;
                    params.height = height;
                    childViewById.setLayoutParams(params);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskRunner.this.close();
            }
        });
    }

    @Override
    public void close() {
        // The parent's close runs first; the recycled check stops a double recycle, and nulling
        // the field blocks later use of a dead bitmap.
        super.close();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The original bitmap is shown FIT_CENTER, while its mutable RGB_565 copy goes to
        // setupMedia. close() recycles only that copy.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wug);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // If copy returns null, setupMedia falls back to loading from the image URL.
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        setupMedia(mediaView, this.bitmap);
        // Added after setupMedia's layers, so it sits above them in child order; actionLayout is
        // added last and so ends up on top.
        mediaView.addView(imageView, params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(actionLayout, params1);
        setGGLogo(actionLayout);
    }

    // For style 16, four-character text gets an extra string inserted in the middle
    public final String fixText(String soText) {
        if (!TextUtils.isEmpty(soText) && soText.length() == 4) {
            if (encryptText == 16) {
                int mid = soText.length() / 2;
                String before = soText.substring(0, mid);
                String after = soText.substring(mid);
                soText = before + HexDecryptUtils.decrypt(new byte[]{}, 187) + after;
            }
        }
        return soText;
    }

    @Override
    public boolean applyLayoutParams() {
        // Makes the whole template fill its parent, centered; returning true reports that params
        // were applied.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        this.setLayoutParams(params);
        return true;
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // The 1.6 ratio is set before any children are added.
        this.mediaView.setRatio(1.6f);
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 182) + 1.6f);
        // If adData has no image bitmap, setupMedia loads from the URL instead.
        setupMedia(this.mediaView, adData.getAdImage());
        // A ConstraintLayout is added without new params, so it keeps its own; any other view is
        // stretched to fill.
        if (mediaView instanceof ConstraintLayout) {
            this.mediaView.addView(mediaView);
        } else {
            this.mediaView.addView(mediaView, params);
        }
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.mediaView.addView(actionLayout, params1);
        setGGLogo(actionLayout);
    }

    public final void setupMedia(VideoView mediaView, Bitmap bitmap) {
        // Three cases. A bitmap gives an image plus the vpg overlay stretched FIT_XY. No bitmap
        // but a URL gives an empty image view and overlay now, filled when the load finishes.
        // Neither gives only a background color. The final log runs in every case, before any
        // async result.
        if (bitmap != null) {
            mediaView.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView zoomView = new ImageView(getContext());
            zoomView.setScaleType(ImageView.ScaleType.FIT_XY);
            zoomView.setImageResource(R.drawable.vpg);
            mediaView.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageView ggbView = createImageView(getContext(), null);
                mediaView.addView(ggbView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView zoomView = new ImageView(getContext());
                zoomView.setScaleType(ImageView.ScaleType.FIT_XY);
                zoomView.setImageResource(R.drawable.vpg);
                mediaView.addView(zoomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageCallback() {
                    @Override
                    public void onImageLoaded(String url, Bitmap bitmap) {
                        // Callbacks check that ConfigDecoder is still set before touching views
                        // and otherwise just log and return.
                        if (getDecoderConfig(TaskRunner.this) == null) {
                            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 105));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 57));
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 155)));
                        } else {
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 41));
                            // Stores the loaded bitmap in the field so that close() recycles it.
                            getTopActivity(TaskRunner.this, bitmap);
                            ggbView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onImageError(String url, String error) {
                        if (debugEnabled(TaskRunner.this) == null) {
                            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 162));
                            return;
                        }
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 128) + error);
                        mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 255)));
                    }
                });
            } else {
                mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 92)));
            }
        }
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 97), HexDecryptUtils.decrypt(new byte[]{}, 143));
    }

    // Inflates the layout for the configured style, falling back to style 16
    public final void setUserInfo() {
        // Example: type 17 selects layout acv. Type 5 resets the style to 16, logs, and uses v4p.
        encryptText = ConfigDecoder.getAdType();
        switch (encryptText) {
            case 16:
                cachedBitmap = R.layout.v4p;
                break;
            case 17:
                cachedBitmap = R.layout.acv;
                break;
            default:
                encryptText = 16;
                ConfigDecoder.logAd(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 184));
                cachedBitmap = R.layout.v4p;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Inflated with a null root, so the MATCH_PARENT x WRAP_CONTENT params are given
        // explicitly here.
        addView(LayoutInflater.from(getContext()).inflate(cachedBitmap, null), params);
        setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 88)));
    }

    @Override
    public String getAdLabel() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 13);
    }

    @Override
    public void onAdShown(AdInfo nativeAdData, String reason) {
        super.onAdShown(nativeAdData, reason);
        // A delay above zero posts the reveal on a Handler bound to the calling thread's looper;
        // zero or less shows the close button at once. backgroundView returns that same button.
        int closeButtonDelay = getDelay(ConfigDecoder);
        if (closeButtonDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backgroundView(TaskRunner.this).setVisibility(View.VISIBLE);
                }
            }, closeButtonDelay);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // The button layout scales 1 to 0.8 to 1 on both axes over 1000 ms, repeating forever. The
        // set is kept in animSet so it can be reached after this method returns.
        View ctaView = rootView.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ctaView, Base64DecryptUtils.decrypt(new byte[]{}, 211), 1.0f, 0.8f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ctaView, Base64DecryptUtils.decrypt(new byte[]{}, 154), 1.0f, 0.8f, 1.0f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);
        this.animSet = animatorSet;
        animatorSet.start();
    }

    /**
     * Assigns the bitmap to the instance's field and returns it unchanged; the image callback uses
     * it.
     */
    public static Bitmap getTopActivity(TaskRunner taskRunner, Bitmap bitmap) {
        taskRunner.bitmap = bitmap;
        return bitmap;
    }

    /**
     * Returns the same ConfigDecoder field as getDecoderConfig; the error callback checks it.
     */
    public static DecoderConfig debugEnabled(TaskRunner taskRunner) {
        return taskRunner.ConfigDecoder;
    }

    public static DecoderConfig getDecoderConfig(TaskRunner taskRunner) {
        return taskRunner.ConfigDecoder;
    }

    /**
     * Returns the close button, which the delayed reveal in onAdShown makes visible.
     */
    public static ImageView backgroundView(TaskRunner taskRunner) {
        return taskRunner.closeButton;
    }

    /**
     * Returns the root view found in buildLayout, so it is null until that method runs.
     */
    public static View iconView(TaskRunner taskRunner) {
        return taskRunner.rootView;
    }
}
