/*
 * Abstract layout base whose subclasses supply each template child view through abstract getters
 * and look them up in initViews(), which runs once inflation finishes. On API 21 and later the app
 * icon flipper is then clipped to a rounded outline. The video view is created lazily on the first
 * getVideoView() call and placed into the image/video container, replacing whatever it held. The
 * screen orientation is only stored here and handed back to callers.
 */
package ad.template.layout;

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

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adsdk.mimo.wrapper.core.lib.ad.template.view.DeviceInfoJson;
import adsdk.mimo.wrapper.core.lib.ad.template.view.ListPageView;
import adsdk.core.core.core.core.util.RoundOutlineProvider;
import adsdk.core.core.core.core.util.core.DisplayUtils;

/**
 * 子类需要实现initViews()，在inflate完成时调用
 */
public abstract class AbstractTemplateView extends EventRecordRelativeLayout implements DeviceInfoJson {

    /**
     * Null until getVideoView() first runs; after that the same instance is returned on every
     * call.
     */
    public TemplateVideoView videoView;
    /**
     * Written by setScreenOrientation and read by getOrientation; any int is stored as given, with
     * no range check.
     */
    public int screenOrientation;

    public AbstractTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AbstractTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractTemplateView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super so the inflated children exist for the subclass to find, and before
        // rounding so getAppIconView() can return the subclass's view.
        initViews();
        // View outlines and clipToOutline exist only from API 21 (LOLLIPOP); on older devices the
        // icon keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundAppIconCorners();
        }

    }

    public abstract void initViews();

    public void roundAppIconCorners() {
        ViewFlipper appIconLayer = getAppIconView();
        // A template without an app icon returns null here, and rounding is skipped.
        if (appIconLayer != null) {
            appIconLayer.setOutlineProvider(new RoundOutlineProvider(getAppIconRoundingRadius()));
            appIconLayer.setClipToOutline(true);
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // The 13.1 dp radius is scaled by the display density, so at a density of 2.0 it comes to
        // roughly 26 px.
        return DisplayUtils.dpToPx(getContext(), 13.1f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ListPageView getEndPageView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // The template itself is the event-recording layout, so it serves as the ad container.
        return this;
    }

    @Override
    public abstract HandGuideBtn getHandGuideView();

    public int getOrientation() {
        return screenOrientation;
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    @Override
    public TemplateVideoView getVideoView() {
        // Creation and attachment happen together, so the container is changed at most once.
        if (null == videoView) {
            videoView = new TemplateVideoView(this.getContext());
            FrameLayout container = getImageVideoContainer();
            // With no container the video view is still created and cached but left unattached,
            // and later calls return it without trying to attach it again.
            if (null != container) {
                // Existing children such as a placeholder image are cleared so the video fills the
                // whole container, centered, on its own.
                container.removeAllViews();
                container.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
        return videoView;
    }

    @Override
    public abstract ImageView getVolumeBtnView();
}
