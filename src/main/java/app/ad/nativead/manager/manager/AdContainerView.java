/*
 * Gives a native ad template a frame that holds its ad data and that ad's decoder settings.
 * Subclasses build the layout, place the image or media view, apply layout params and name the
 * label used in logs. Images arrive through loadImage, which passes ImageLoader's result on to an
 * ImageCallback. close stops any running animation and then removes the frame from its parent.
 * adData must not be null, since the constructor reads its config.
 */
package app.ad.nativead.manager.manager;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.ad.common.nativead.image.ImageLoader;
import app.ad.common.nativead.imageloader.nativead.ImageCallback;
import app.ad.common.nativead.log.Logger;
import app.ad.nativead.common.AdInfo;
import app.ad.nativead.common.DecoderConfig;
import app.ad.nativead.manager.AdData;
import app.ad.nativead.manager.AdViewHelper;
import app.ad.nativead.manager.base.AdLogo;

/**
 * A native ad's template frame: it builds its views (bannerView), shows the ad's image or media, and closes
 * (close); its click views are in clickViews.
 */
public abstract class AdContainerView extends FrameLayout {
    public final AdData adData;
    public final DecoderConfig ConfigDecoder;
    public AdViewHelper.AdViewBinder viewBinder;
    /**
     * Starts empty, and nothing in this class adds to it; the field is final, so the list itself
     * is never replaced.
     */
    public final List<View> clickViews = new ArrayList<>();
    /**
     * Stays null until something assigns it, and close only cancels it when it is set.
     */
    public AnimatorSet animSet;

    public AdContainerView(Context context, AdData adData) {
        super(context);
        this.adData = adData;
        // The config is read once here, so assigning a new config to adData later does not change
        // this field.
        this.ConfigDecoder = adData.config;
    }

    public abstract void buildLayout();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract boolean applyLayoutParams();

    public abstract void setMediaViewParams(View mediaView);

    public abstract String getAdLabel();

    /** Closes the ad: stops its animation and leaves the screen. */
    public void close() {
        // Cancelling comes first, so the animation stops even when the frame has no parent to
        // leave.
        if (animSet != null) {
            animSet.cancel();
        }
        // Without a ViewGroup parent nothing is removed. A second close finds no parent and does
        // nothing more than the cancel.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void onAdShown(AdInfo adInfo, String reason) {
        // The tag is the subclass's getAdLabel, so every template logs under its own label.
        Logger.logDebug(getAdLabel(), "shown " + reason);
    }

    public void setGGLogo(LinearLayout row) {
        AdLogo.addTo(row);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        return view;
    }

    public String getImageUrl() {
        return adData.getImageUrl();
    }

    /**
     * Maps onError to onImageError and onLoaded to onImageLoaded, passing the url and the result
     * through unchanged.
     */
    public void loadImage(String url, final ImageCallback callback) {
        ImageLoader.load(url, new ImageLoader.Callback() {
            @Override
            public void onError(String url, String error) {
                callback.onImageError(url, error);
            }

            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                callback.onImageLoaded(url, bitmap);
            }
        });
    }

    /** How long the close button waits. */
    public int getDelay(DecoderConfig config) {
        // Reads the delay from the config passed in, not from the ConfigDecoder field.
        return config.getCloseDelay();
    }
}
