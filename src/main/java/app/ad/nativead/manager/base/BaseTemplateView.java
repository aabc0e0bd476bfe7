package app.ad.nativead.manager.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.ad.nativead.manager.NativeAdInfo;
import app.ad.nativead.manager.NativeViewBinder;

/**
 * A native ad template laid out from its settings: it builds its views (initViews), places them (parseData) and
 * shows the ad's image or media; its click views are in listener.
 */
public abstract class BaseTemplateView extends FrameLayout {
    public final NativeAdInfo ConfigDecoder;
    public NativeViewBinder.Builder bannerView;
    public final List<View> listener = new ArrayList<>();

    public BaseTemplateView(Context context, NativeAdInfo adInfo) {
        super(context);
        this.ConfigDecoder = adInfo;
    }

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void initViews();

    public abstract boolean parseData();

    public abstract String getLayoutName();

    public void setGGLogo(LinearLayout row) {
        AdLogo.addTo(row);
    }
}
