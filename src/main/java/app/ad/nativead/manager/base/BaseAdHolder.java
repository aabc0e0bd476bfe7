package app.ad.nativead.manager.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.ad.nativead.manager.AdViewBinder;
import app.ad.nativead.manager.BaseAdModel;

/**
 * A native ad holder: it builds its views (bannerView), lays them out from its model (show), shows the ad's image
 * or media, and closes (close); its click views are in listener.
 */
public abstract class BaseAdHolder extends FrameLayout {
    public final BaseAdModel model;
    public AdViewBinder.ViewHolder viewHolder;
    public final List<View> listener = new ArrayList<>();

    public BaseAdHolder(Context context, BaseAdModel model) {
        super(context);
        this.model = model;
    }

    public abstract void buildLayout();

    public abstract void onClick();

    public abstract boolean show();

    public abstract String getSourceName();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View view);

    /** Leaves the screen. */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
