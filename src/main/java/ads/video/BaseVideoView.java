/*
 * Base frame for an interstitial video ad: subclasses build the views and supply the background
 * image and video surface, while setMute and applyScreenOrientation only store their values.
 */
package ads.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/** An interstitial video ad's view: its surface over a background image, built by the subclass. */
public abstract class BaseVideoView extends FrameLayout {
    private boolean mute;
    private int orientation;

    public BaseVideoView(Context context) {
        super(context);
        // This runs before subclass field initialisers, so initView must not depend on them.
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public abstract void updateMute(boolean mute);

    public void applyScreenOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
