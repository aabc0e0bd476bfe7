package ad.video;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.video.TextureVideoView;

/** A video ad's view: its surface over a background image, built by the subclass; muted or not, turned or not. */
public abstract class BaseVideoView extends FrameLayout {
    private boolean mute;
    private int orientation;

    public BaseVideoView(Context context) {
        super(context);
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract ImageView getBackgroundImageView();

    public abstract TextureVideoView getTextureVideoView();

    public abstract void onMuteChanged(boolean mute);

    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

}
