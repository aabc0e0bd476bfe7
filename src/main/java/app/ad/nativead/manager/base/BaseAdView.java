package app.ad.nativead.manager.base;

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
import app.ad.common.util.image.loader.ImageLoadCallback;
import app.ad.common.util.image.loader.ImageLoadListener;
import app.ad.nativead.core.AdHolder;
import app.ad.nativead.core.AdInfo;
import app.ad.nativead.data.AdData;
import app.ad.nativead.data.ConfigDecoder;
import app.ad.nativead.manager.NativeAdBinder;

/**
 * A native ad's template: it takes the ad of the template it is made from, builds its views when an ad is bound
 * (bindView, bindAd), shows the ad's image or media, and closes (close, onDestroy).
 */
public abstract class BaseAdView extends FrameLayout {
    public AdInfo adInfo;
    public ConfigDecoder configDecoder;
    public AdHolder adHolder;
    public boolean allowedKeys = true;
    public AdViewBinder.AdHolder bannerView;
    public NativeAdBinder.AdViewHolder viewHolder;
    public final List<View> listeners = new ArrayList<>();
    public final List<View> listener = listeners;
    public AnimatorSet animatorSet;

    public BaseAdView(Context context, BaseAdView source) {
        super(context);
        if (source != null) {
            adInfo = source.adInfo;
            configDecoder = source.configDecoder;
            adHolder = source.adHolder;
        }
    }

    public void setImageViewParams(Bitmap bitmap) {
    }

    public void setMediaViewParams(View mediaView) {
    }

    /** Lays the template out; false when it cannot be shown. */
    public boolean allowedKeys() {
        return allowedKeys;
    }

    public boolean shouldMatchParent() {
        return false;
    }

    public void buildLayout() {
    }

    public void initViews() {
    }

    public String getAdType() {
        return getClass().getSimpleName();
    }

    public String getTemplateName() {
        return getAdType();
    }

    /** Binds the interstitial's ad and builds its views. */
    public void bindAd(AdData ad, String reason) {
        adInfo = ad;
        buildLayout();
    }

    /** Binds the ad and builds the template's views; the ad is held until the template is destroyed. */
    public void bindView(AdInfo ad, String reason) {
        adInfo = ad;
        adHolder = new AdHolder();
        initViews();
    }

    /** Closes the ad: stops its animation and leaves the screen. */
    public void close() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void onDestroy() {
        adHolder = null;
        close();
    }

    public void setDownloadListener(TextView button) {
    }

    public void setGGLogo(LinearLayout row) {
        AdLogo.addTo(row);
    }

    public String getImageUrl() {
        return adInfo == null ? null : adInfo.getImageUrl();
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        return view;
    }

    public void loadImage(String url, final ImageLoadCallback callback) {
        ImageLoader.load(url, new ImageLoader.Callback() {
            @Override
            public void onError(String url, String error) {
                callback.onError(url, error);
            }

            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                callback.onLoaded(url, bitmap);
            }
        });
    }

    public void loadImage(String url, final ImageLoadListener listener) {
        ImageLoader.load(url, new ImageLoader.Callback() {
            @Override
            public void onError(String url, String error) {
                listener.onError(url, error);
            }

            @Override
            public void onLoaded(String url, Bitmap bitmap) {
                listener.onSuccess(url, bitmap);
            }
        });
    }
}
