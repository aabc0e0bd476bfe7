/*
 * Inflates its content through AdHolder2 and pulls out the texture video view and background
 * image, registering them as video and picture click areas. Mute changes update the view's own
 * state first, then go to an optional listener. On an orientation change the background image is
 * resized to fill the height in landscape and the width otherwise. onOrientationChanged relies on
 * initView having already set backgroundImageView.
 */
package ad.template.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.video.TextureVideoView;

import ad.video.BaseVideoView;
import adsdk.core.core.core.core.click.ClickHelper;
import adsdk.core.core.core.core.util.AdHolder2;
import adsdk.core.core.core.core.util.CodeMapper;

/**
 * Video view used by {@link AbstractTemplateView}.
 */
@SuppressLint("ClickableViewAccessibility")
public class TemplateVideoView extends BaseVideoView {

    /**
     * A customized {@link TextureVideoView} to play video.
     */
    public TextureVideoView textureVideoView;

    /**
     * Background image of the video view.
     */
    public ImageView backgroundImageView;

    /**
     * Root view returned by createView, built with this view as its parent.
     */
    public View contentView;

    public TemplateVideoView(Context context) {
        super(context);
    }

    /**
     * Optional and may stay null; set through setTemplateVideoListener.
     */
    public TemplateVideoListener videoListener;

    @Override
    public void onMuteChanged(boolean mute) {
        setMute(mute);
        if (videoListener != null) {
            videoListener.onMuteChanged(mute);
        }
    }

    @Override
    public void onOrientationChanged(int oritation) {
        super.onOrientationChanged(oritation);
        // The cast needs the image's parent to supply FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backgroundImageView.getLayoutParams();
        // In landscape the image is full height with its width wrapped. Any other value, portrait
        // or undefined, gives full width with its height wrapped.
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        backgroundImageView.setLayoutParams(lp);
    }

    @Override
    public void initView(Context context) {
        contentView = AdHolder2.createView(context, CodeMapper.toViewName(HexDecryptUtils.decrypt(new byte[]{}, 171)), this);
        // The cast requires the found element to be a TextureVideoView.
        textureVideoView = (TextureVideoView) AdHolder2.findClickableView(contentView, CodeMapper.toElementName(Base64DecryptUtils.decrypt(new byte[]{}, 109)), ClickAreaType.TYPE_VIDEO);
        backgroundImageView = (ImageView) AdHolder2.findClickableView(contentView, CodeMapper.toElementName(HexDecryptUtils.decrypt(new byte[]{}, 77)), ClickAreaType.TYPE_PICTURE);
        // An empty listener is registered through ClickHelper, so tapping the view itself does
        // nothing here.
        ClickHelper.setClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No action on click.
            }
        });
    }

    @Override
    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    @Override
    public TextureVideoView getTextureVideoView() {
        return textureVideoView;
    }

    /**
     * Replaces any earlier listener; passing null stops the mute callbacks.
     */
    public void setTemplateVideoListener(TemplateVideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * Receives the new mute state after the view has applied it.
     */
    public interface TemplateVideoListener {
        void onMuteChanged(boolean isMute);
    }
}
