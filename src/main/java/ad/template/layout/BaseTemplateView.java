/*
 * Base for ad template views built from inflated XML. After inflation it has the subclass bind its
 * child views through initViews, then rounds the app-icon flipper's corners by clipping it to an
 * outline. Subclasses supply every child view through the abstract getters. setScreenOrientation
 * records the orientation and reshapes the video background view to fit it.
 */
package ad.template.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import adsdk.mimo.wrapper.core.lib.ad.template.view.ListPageView;
import adsdk.core.common.base.internal.utils.RoundedOutlineProvider;
import adsdk.core.common.base.internal.utils.ui.ScaleUtils;

public abstract class BaseTemplateView extends EventRecordRelativeLayout implements ListPageView {

    /**
     * Holds the last value passed to setScreenOrientation; until that method is first called it
     * stays 0, the Configuration value for an undefined orientation.
     */
    public int orientation;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Subclass views must be bound before the outline step, because applyAppIconOutline reads
        // getAppIconView.
        initViews();
        // Outline providers and clip-to-outline exist only from API 21, so older devices keep
        // square icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyAppIconOutline();
        }
    }

    public abstract void initViews();

    /**
     * 设置 AppIcon 圆角效果
     */
    public void applyAppIconOutline() {
        ViewFlipper iconView = getAppIconView();
        // A subclass without an icon may return null, which skips the rounding.
        if (iconView != null) {
            iconView.setOutlineProvider(new RoundedOutlineProvider(getAppIconRoundingRadius()));
            iconView.setClipToOutline(true);
        }
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.orientation = screenOrientation;
        ImageView videoBackgroundView = getVideoBackgroundView();
        if (videoBackgroundView != null) {
            ViewGroup.LayoutParams lp = videoBackgroundView.getLayoutParams();
            // Landscape fills the height and sizes the width to content; every other value,
            // including undefined, fills the width instead.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            videoBackgroundView.setLayoutParams(lp);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public int getAppIconRoundingRadius() {
        // 15.3 dp is scaled by screen density, so at density 2 it is about 30.6 px before
        // ScaleUtils turns it into an int.
        return ScaleUtils.dp2px(getContext(), 15.3f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // Returns this view itself rather than a child, so the ad container spans the whole
        // template.
        return this;
    }
}
