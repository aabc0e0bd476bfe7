/*
 * Base layout for template ad views: subclasses supply each child view through abstract getters,
 * and this class sizes, clips and fills the shared media container from them. After inflation,
 * initViews runs before any outline clipping, so the getters must already return their views by
 * then. Each measure pass resizes the media container from its measured width.
 * setScreenOrientation switches the ad container between the portrait and landscape widths that
 * subclasses report. The media container holds either a lazily created image view or a lazily
 * created video view, and each one is added only after the container is cleared.
 */
package ads.template.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import sdk.template.TemplateAdView;
import sdk.util.CodeMapper;
import sdk.util.RoundedOutlineProvider;
import sdk.util.display.DisplayUtils;

public abstract class BaseTemplateAdView extends RelativeLayout implements TemplateAdView {
    /**
     * Created on the first getImageView call and cached; it stays null until then.
     */
    public ImageView imageView;
    /**
     * Last value given to setScreenOrientation; 1 selects the portrait width and any other value
     * the landscape width. It starts at 0, which takes the landscape branch.
     */
    public int screenOrientation;
    /**
     * Created on the first getVideoView call and cached, using the orientation stored at that
     * moment.
     */
    public TemplateVideoView videoView;

    public BaseTemplateAdView(Context context) {
        super(context);
    }

    public BaseTemplateAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BaseTemplateAdView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Sizes the media container to a 16:9 or 9:16 aspect ratio of its measured width.
    public void adjustImageVideoSize() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageVideoContainer.getLayoutParams();
        if (layoutParams == null) {
            // Fallback for a container that has no params yet, so the width and height below
            // always have a target.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The measured width is read here, so this must run after a measure pass; before the first
        // pass it is 0, and the height then becomes 0 too.
        int measuredWidth = imageVideoContainer.getMeasuredWidth();
        boolean isLandscapeVideo = isLandscapeVideo();
        layoutParams.width = measuredWidth;
        // With the default isLandscapeVideo of false and a width of 900 px, the height is 900*9/16
        // = 506 after integer truncation; when a subclass returns true, the same width gives
        // 900*16/9 = 1600.
        layoutParams.height = isLandscapeVideo ? (measuredWidth * 16) / 9 : (measuredWidth * 9) / 16;
        imageVideoContainer.setLayoutParams(layoutParams);
    }

    public void clipAppIconOutline() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView == null) {
            return;
        }
        // The icon flipper is clipped to a rounded outline whose radius comes from
        // getAppIconRoundingRadius, so a subclass can change the corner by overriding that method.
        appIconView.setOutlineProvider(new RoundedOutlineProvider(getAppIconRoundingRadius()));
        appIconView.setClipToOutline(true);
    }

    public void clipContainerOutline() {
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        // Fixed 6.54 dp corner radius, converted to pixels for the current display density.
        adContainer.setOutlineProvider(new RoundedOutlineProvider(DisplayUtils.dp2px(getContext(), 6.54f)));
        adContainer.setClipToOutline(true);
    }

    /**
     * By default the media is not treated as landscape; a subclass overrides this to get the
     * taller 16/9 height in adjustImageVideoSize.
     */
    public boolean isLandscapeVideo() {
        return false;
    }

    /**
     * Called from onFinishInflate before outline clipping; implementations must bind the views
     * that the abstract getters return.
     */
    public abstract void initViews();

    @Override
    public ViewGroup get() {
        return this;
    }

    @Override
    public abstract EventRecordRelativeLayout getAdContainer();

    @Override
    public int getAppIconRoundingRadius() {
        // Default icon corner radius of 13.1 dp in pixels, used by clipAppIconOutline.
        return DisplayUtils.dp2px(getContext(), 13.1f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public ImageView getImageView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // Lazy creation: the container is cleared before the image is added, so any view already
        // in it, including a video view from getVideoView, is removed while videoView keeps its
        // reference.
        if (this.imageView == null) {
            ImageView imageView = new ImageView(getContext());
            this.imageView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Attaches the picture click-area tag under a resource id resolved through CodeMapper.
            this.imageView.setTag(CodeMapper.getId(HexDecryptUtils.decrypt(new byte[]{}, 128)), ClickAreaType.TYPE_PICTURE.getTag());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(this.imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return this.imageView;
    }

    /**
     * Width applied to the ad container by setScreenOrientation for any orientation value other
     * than 1.
     */
    public abstract int getLandscapeAdContainerWidth();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    /**
     * Width applied to the ad container by setScreenOrientation when the orientation is 1.
     */
    public abstract int getPortraitAdContainerWidth();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    public int getScreenOrientation() {
        return this.screenOrientation;
    }

    @Override
    public abstract InterstitialSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public TemplateVideoView getVideoView() {
        ViewGroup imageVideoContainer = getImageVideoContainer();
        if (imageVideoContainer == null) {
            return null;
        }
        // Same clear-then-add pattern as getImageView; a later getImageView call removes this view
        // from the container without clearing the cached field, and this method then returns the
        // cached view without adding it again.
        if (this.videoView == null) {
            TemplateVideoView templateVideoView = new TemplateVideoView(getContext());
            this.videoView = templateVideoView;
            // The orientation is applied only at creation; later setScreenOrientation calls resize
            // the ad container and background view here but do not reach this video view.
            templateVideoView.applyScreenOrientation(getScreenOrientation());
            imageVideoContainer.removeAllViews();
            imageVideoContainer.addView(this.videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        return this.videoView;
    }

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        // Outline providers and clip-to-outline need API 21, so older devices keep square corners.
        if (Build.VERSION.SDK_INT >= 21) {
            clipContainerOutline();
            clipAppIconOutline();
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so the container's measured width is current; setLayoutParams
        // then requests a new layout with the derived height.
        adjustImageVideoSize();
    }

    @Override
    public void setScreenOrientation(int orientation) {
        // Stored before the null check, so getScreenOrientation and video views created later see
        // the value even when the ad container is missing.
        this.screenOrientation = orientation;
        ViewGroup adContainer = getAdContainer();
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // For example, orientation 1 takes getPortraitAdContainerWidth, while 2 or 0 takes
        // getLandscapeAdContainerWidth.
        layoutParams.width = this.screenOrientation == 1 ? getPortraitAdContainerWidth() : getLandscapeAdContainerWidth();
        adContainer.setLayoutParams(layoutParams);
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams2 = videoBackgroundView.getLayoutParams();
        // Orientation 2 gives the background a WRAP_CONTENT width and a MATCH_PARENT height; any
        // other value swaps the two.
        if (orientation == 2) {
            layoutParams2.width = -2;
            layoutParams2.height = -1;
        } else {
            layoutParams2.width = -1;
            layoutParams2.height = -2;
        }
        videoBackgroundView.setLayoutParams(layoutParams2);
    }
}
