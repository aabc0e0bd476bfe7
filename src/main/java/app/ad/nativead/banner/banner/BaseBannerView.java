package app.ad.nativead.banner.banner;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ad.common.nativead.image.ImageLoader;
import app.ad.nativead.banner.BannerParams;
import app.ad.nativead.banner.holder.BannerHolder;
import app.ad.nativead.common.AdConfig;
import app.ad.nativead.common.BannerContainer;
import app.ad.nativead.manager.base.AdLogo;

/**
 * A native banner: it builds its views (bannerView), shows the ad's image or media, goes into its container
 * (addBannerView) and closes (close); its click views are in listener.
 */
public abstract class BaseBannerView extends FrameLayout {
    public final BannerParams.Ad nativeAd;
    public final AdConfig ConfigDecoder;
    public BannerHolder bannerView;
    public boolean bannerIsShow;
    public final List<View> listener = new ArrayList<>();
    public AnimatorSet adView;

    public BaseBannerView(Context context, BannerParams params) {
        super(context);
        this.nativeAd = params.nativeAd;
        this.ConfigDecoder = params.config;
    }

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    public abstract void addBannerView(BannerContainer container);

    public abstract void buildLayout();

    /** Lays the banner out; true when it shows the template's own rows. */
    public abstract boolean allowedKeys();

    public abstract String getActionText();

    /** Closes the banner: stops its animation and leaves its container. */
    public void close() {
        if (adView != null) {
            adView.cancel();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Puts the banner into its container. */
    public void setAdResources(BannerContainer container) {
        container.container.addView(this);
    }

    /** Marks the banner as shown. */
    public void markShown(BannerContainer container) {
        bannerIsShow = true;
    }

    /** Puts the banner with the ad's own view into its container. */
    public void setAdStyle(BannerContainer container, String actionText) {
        container.container.addView(this);
    }

    /** The ad's own view takes clicks too. */
    public void bindAdView(View view) {
        listener.add(view);
    }

    public void setDownloadListener(TextView button) {
    }

    public void setGGLogo(LinearLayout row) {
        AdLogo.addTo(row);
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setImageBitmap(bitmap);
        return view;
    }

    public String getImageUrl() {
        return nativeAd.getImageUrl();
    }

    /** Loads the image at the address. */
    public void loadImage(String url, ImageLoader.Callback callback) {
        ImageLoader.load(url, callback);
    }
}
