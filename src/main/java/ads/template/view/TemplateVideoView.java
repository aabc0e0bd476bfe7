/*
 * Video player view for templates that inflates a layout holding a texture video view and a
 * background image. It forwards clicks on either view, and mute changes, to a single optional
 * listener. The listener is read at event time, so it may be set after initView or replaced later.
 * applyScreenOrientation reshapes the background image and depends on initView having already set
 * backgroundImageView.
 */
package ads.template.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import ads.video.BaseVideoView;
import sdk.util.AdHolder2;
import sdk.util.CodeMapper;
import sdk.view.ClickHelper;

@SuppressLint({"ClickableViewAccessibility"})
public class TemplateVideoView extends BaseVideoView {
    public ImageView backgroundImageView;
    public View rootView;
    public TextureVideoView textureVideoView;
    public TemplateVideoListener videoListener;

    public TemplateVideoView(Context context) {
        super(context);
    }

    // Returns the listener field, which is null when none has been set.
    public static TemplateVideoListener videoListenerOf(TemplateVideoView templateVideoView) {
        return templateVideoView.videoListener;
    }

    @Override
    public void updateMute(boolean mute) {
        // The mute state is applied first, and then the listener, if any, is told the new value.
        setMute(mute);
        TemplateVideoListener templateVideoListener = this.videoListener;
        if (templateVideoListener != null) {
            templateVideoListener.onMuteChanged(mute);
        }
    }

    @Override
    public void applyScreenOrientation(int orientation) {
        // Base orientation handling runs first; the cast below requires the background image's
        // params to be FrameLayout params.
        super.applyScreenOrientation(orientation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.backgroundImageView.getLayoutParams();
        // Orientation 2 makes the background WRAP_CONTENT wide and MATCH_PARENT tall; any other
        // value gives it full width and wrapped height.
        if (orientation == 2) {
            layoutParams.width = -2;
            layoutParams.height = -1;
        } else {
            layoutParams.width = -1;
            layoutParams.height = -2;
        }
        this.backgroundImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initView(Context context) {
        // Inflates into this view, then looks up both children by ids resolved through CodeMapper,
        // passing each lookup its click-area type.
        View inflated = AdHolder2.inflate(context, CodeMapper.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 106)), this);
        this.rootView = inflated;
        this.textureVideoView = (TextureVideoView) AdHolder2.findView(inflated, CodeMapper.getId(Base64DecryptUtils.decrypt(new byte[]{}, 252)), ClickAreaType.TYPE_VIDEO);
        ImageView backgroundImage = (ImageView) AdHolder2.findView(this.rootView, CodeMapper.getId(Base64DecryptUtils.decrypt(new byte[]{}, 215)), ClickAreaType.TYPE_PICTURE);
        this.backgroundImageView = backgroundImage;
        // Both click listeners null-check at click time, so clicks that come before
        // setTemplateVideoListener are dropped silently.
        ClickHelper.setOnClickListener(backgroundImage, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TemplateVideoView.this.videoListener != null) {
                    TemplateVideoView.this.videoListener.onViewClick(view);
                }
            }
        });
        ClickHelper.setOnClickListener(this.textureVideoView, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (TemplateVideoView.this.videoListener != null) {
                    TemplateVideoView.this.videoListener.onViewClick(view);
                }
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return this.backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return this.textureVideoView;
    }

    public void setTemplateVideoListener(TemplateVideoListener templateVideoListener) {
        this.videoListener = templateVideoListener;
    }

    // Callbacks for mute changes from updateMute and for clicks on the video or the background
    // image.
    public interface TemplateVideoListener {
        void onMuteChanged(boolean mute);

        void onViewClick(View view);
    }
}
