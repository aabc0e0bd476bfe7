/*
 * Builds a native ad card view. initViews inflates a layout, pins it to the bottom of this view
 * and wires its title, description, subtitle, media container and close icon into an AdViewHolder.
 * The media area is filled in one of three ways: with a given bitmap, with an ImageView that
 * loadImage fills later, or with a plain background color. Each image case is topped by a
 * full-size overlay drawable. bindView starts an endlessly repeating animation on the title, and
 * onDestroy recycles whatever bitmap mediaBitmap holds; the static accessors let the anonymous
 * load listener read adHolder and read or write mediaBitmap.
 */
package app.ad.nativead.manager.view;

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

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;
import com.widget.VideoView;

import app.ad.common.util.image.loader.ImageLoadListener;
import app.ad.common.util.log.Logger;
import app.ad.common.util.ui.UiUtils;
import app.ad.nativead.core.AdHolder;
import app.ad.nativead.core.AdInfo;
import app.ad.nativead.manager.AdDownload;
import app.ad.nativead.manager.NativeAdBinder.AdViewHolder;
import app.ad.nativead.manager.base.BaseAdView;

/**
 * setImageViewParams, setMediaViewParams and bindView dereference mediaView, iconView and
 * backgroundView, which only initViews assigns, so initViews must run first.
 */
public class AssetReader extends BaseAdView {

    /**
     * Passed as the second argument of UiUtils.getScreenWidth both in initViews and in
     * shouldMatchParent, so changing it affects both sizes.
     */
    public static int debugEnabled = 100;


    static {
        Base64DecryptUtils.decrypt(new byte[]{}, 164);
    }

    /**
     * RelativeLayout found by R.id.je8; initViews places iconView in its bottom-right corner and
     * registers it with listener.
     */
    public RelativeLayout adTagText;

    /**
     * Holds the title TextView (R.id.f_l), the same id given to bindTitle; in initViews a local
     * variable of the same name refers to R.id.pcr instead.
     */
    public TextView backgroundView;

    /**
     * Holds the root of the inflated layout, which also serves as the AdViewHolder root.
     */
    public ViewGroup closeButton;
    /**
     * Either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the async
     * load; onDestroy recycles it.
     */
    public Bitmap mediaBitmap;

    /**
     * fillContainer takes a FrameLayout and is given this field, so VideoView is a FrameLayout
     * subtype here.
     */
    public VideoView mediaView;

    /**
     * Created in code with id R.id.ppa so that bindIcon(R.id.ppa) can find it; setGGLogo receives
     * it after the media is placed.
     */
    public LinearLayout iconView;

    public AssetReader(@NonNull Context context, BaseAdView adViewHolder) {
        super(context, adViewHolder);
    }


    @Override
    public void setDownloadListener(TextView backgroundView) {
        adInfo.setDownloadCallback(new AdDownload.Callback() {
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Stacking order in mediaView: fillContainer's image and overlay from the copy first, then
        // this FIT_CENTER view of the original bitmap on top.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wug);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Only small square bitmaps keep their pixel size; e.g. 100x100 gives centered 100x100
        // params, while 100x120 or 200x200 stay MATCH_PARENT.
        if (bitmapWidth == bitmapHeight && (bitmapWidth < 150.0F || bitmapHeight < 150.0F)) {
            params.width = bitmapWidth;
            params.height = bitmapHeight;
        }
        // Mutable copy without alpha at 2 bytes per pixel; this copy, not the argument, is what
        // onDestroy later recycles.
        mediaBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        fillContainer(mediaView, mediaBitmap);
        mediaView.addView(imageView, params);
        setGGLogo(iconView);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // When adInfo has no bitmap, fillContainer falls back to loading getImageUrl() or to a
        // background color, and the given view is added above those layers.
        fillContainer(this.mediaView, adInfo.getBitmap());
        this.mediaView.addView(mediaView, params);
        setGGLogo(iconView);
    }

    @Override
    public void initViews() {
        // -2 equals WRAP_CONTENT, so the inflated layout is as tall as its content and sits at the
        // bottom.
        int height = -2;
        // Inflating with a null parent drops the root's own layout params; the params built below
        // apply instead.
        closeButton = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.wtq, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        addView(closeButton, params);
        adTagText = findViewById(R.id.je8);
        backgroundView = findViewById(R.id.f_l);
        TextView description = findViewById(R.id.g11);
        // This local shadows the field and is bound as the description view; it shows the subtitle
        // below.
        TextView backgroundView = findViewById(R.id.pcr);
        mediaView = findViewById(R.id.tzc);
        ImageView ad_close_iv = findViewById(R.id.dmk);
        iconView = new LinearLayout(getContext());
        iconView.setOrientation(LinearLayout.HORIZONTAL);
        iconView.setId(R.id.ppa);
        RelativeLayout.LayoutParams layoutParams = new
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adTagText.addView(iconView, layoutParams);
        // The bind calls look up these ids inside closeButton, including iconView's id added just
        // above.
        viewHolder = new AdViewHolder(closeButton);
        viewHolder.bindTitle(R.id.f_l);
        viewHolder.bindMediaView(R.id.tzc);
        viewHolder.bindIcon(R.id.ppa);
        viewHolder.bindBackground(R.id.g11);
        viewHolder.bindDescription(R.id.pcr);
        ViewGroup.LayoutParams adTagTextParams = mediaView.getLayoutParams();
        // Width becomes 16/9 of the returned screen width, e.g. 900 gives 1600; multiplying before
        // dividing avoids losing precision in integer math. Height keeps the layout's value.
        adTagTextParams.width = 16 * UiUtils.getScreenWidth(getContext(), debugEnabled) / 9;
        mediaView.setLayoutParams(adTagTextParams);
        listener.add(adTagText);
        listener.add(mediaView);
        listener.add(this.backgroundView);
        listener.add(description);
        String subtitle = adInfo.getSubtitle();
        // Normalizes an empty subtitle so the next check hides the view; INVISIBLE keeps its space
        // in the layout.
        if (TextUtils.isEmpty(adInfo.getSubtitle())) {
            subtitle = "";
        }
        if (!TextUtils.isEmpty(subtitle)) {
            backgroundView.setText(subtitle);
        } else {
            backgroundView.setVisibility(View.INVISIBLE);
        }
        String title = adInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            this.backgroundView.setText(title);
        } else {
            this.backgroundView.setText(Base64DecryptUtils.decrypt(new byte[]{}, 86));
        }
        description.setText(!TextUtils.isEmpty(adInfo.getDescription()) ?
                adInfo.getDescription() : Base64DecryptUtils.decrypt(new byte[]{}, 3));
        // Consume clicks on the ad container
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Tapping the close icon runs onDestroy directly, which runs the base cleanup and then
        // recycles mediaBitmap.
        ad_close_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onDestroy();
            }
        });
        setDownloadListener(this.backgroundView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling after recycling means a second onDestroy call skips this block.
        if (mediaBitmap != null && !mediaBitmap.isRecycled()) {
            mediaBitmap.recycle();
            mediaBitmap = null;
        }
    }

    @Override
    public boolean shouldMatchParent() {
        // Height is set to the screen width value, and true is returned in every case.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.getScreenWidth(getContext(), debugEnabled)));
        return true;
    }

    /**
     * Every branch adds views or a color to layout, so calling it twice on the same container
     * stacks duplicate layers.
     */
    public final void fillContainer(FrameLayout layout, Bitmap bitmap) {
        if (bitmap != null) {
            // FrameLayout draws later children on top, so the vpg overlay covers the image.
            layout.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView defaultIv = new ImageView(getContext());
            defaultIv.setScaleType(ImageView.ScaleType.FIT_XY);
            defaultIv.setImageResource(R.drawable.vpg);
            layout.addView(defaultIv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            // 找不到图片，构造一个背景先展示广告，异步加载图片
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // An empty placeholder lets the ad show immediately; the listener fills it once
                // the load finishes.
                final ImageView imageView = createImageView(getContext(), null);
                layout.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageView defaultIv = new ImageView(getContext());
                defaultIv.setScaleType(ImageView.ScaleType.FIT_XY);
                defaultIv.setImageResource(R.drawable.vpg);
                layout.addView(defaultIv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageLoadListener() {
                    @Override
                    public void onSuccess(String imgUrl, Bitmap bitmap) {
                        // If adHolder is null by the time the load completes, only a log is
                        // written and the placeholder stays empty.
                        if (getHolderInstance(AssetReader.this) == null) {
                            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 120));
                            return;
                        }
                        if (bitmap == null) {
                            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 79),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 202));
                            // Color.parseColor throws IllegalArgumentException if the decrypted
                            // string is not a valid color.
                            layout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 215)));
                            return;
                        }
                        Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 94),
                                HexDecryptUtils.decrypt(new byte[]{}, 209));
                        // Stored in mediaBitmap so onDestroy recycles it, then read back for the
                        // placeholder.
                        setBitmap(AssetReader.this, bitmap);
                        imageView.setImageBitmap(getBitmapHolder(AssetReader.this));
                    }

                    @Override
                    public void onError(String imgUrl, String message) {
                        // Checks the same adHolder field as onSuccess, because getTopActivity
                        // returns it too.
                        if (getTopActivity(AssetReader.this) == null) {
                            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 0),
                                    HexDecryptUtils.decrypt(new byte[]{}, 137));
                            return;
                        }
                        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 3),
                                HexDecryptUtils.decrypt(new byte[]{}, 227) + message);
                        layout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 24)));
                    }
                });
            } else {
                // With no bitmap and no URL, the container gets only a background color and no
                // overlay.
                layout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 193)));
            }
        }
        // Logged in every branch, in the async case before the load has finished.
        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 203),
                HexDecryptUtils.decrypt(new byte[]{}, 198));
    }

    public static Bitmap setBitmap(AssetReader assetReader, Bitmap bitmap) {
        assetReader.mediaBitmap = bitmap;
        return bitmap;
    }

    /**
     * Both this accessor and getHolderInstance return the same adHolder field.
     */
    public static AdHolder getTopActivity(AssetReader assetReader) {
        return assetReader.adHolder;
    }

    public static AdHolder getHolderInstance(AssetReader assetReader) {
        return assetReader.adHolder;
    }

    public static Bitmap getBitmapHolder(AssetReader assetReader) {
        return assetReader.mediaBitmap;
    }

    @Override
    public String getTemplateName() {
        return HexDecryptUtils.decrypt(new byte[]{}, 4);
    }

    @Override
    public void bindView(AdInfo adInfoModel, String entryName) {
        super.bindView(adInfoModel, entryName);

        AnimatorSet animatorSet = new AnimatorSet();
        // Keyframes swing the named property six times between +15 and -15 within each 1000 ms
        // cycle, since the set's duration is applied to its child animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.backgroundView,
                HexDecryptUtils.decrypt(new byte[]{}, 110), 0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        // -1 is ValueAnimator.INFINITE, so the animation repeats until something stops it.
        animator.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(animator);
        // Kept in the inherited animatorSet field so other code can reach the running animation.
        this.animatorSet = animatorSet;
        animatorSet.start();
    }

}
