/*
 * Adjusts an ad template's layout for the screen orientation after the inherited handling has run.
 * Three groups of views are resized. The bottom content panel gets a width, bottom margin and
 * background; the container of the five-elements row gets a height and side margins; the volume
 * button and skip countdown get a top margin. A null getter result skips that group, and any value
 * other than portrait takes the landscape sizes.
 */
package ad.template.layout;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import java.util.Arrays;

import adsdk.mimo.wrapper.core.lib.ad.template.view.ListPageView;
import adsdk.core.common.base.internal.utils.ResourceUtils;
import adsdk.core.common.base.internal.utils.ui.ScaleUtils;

public abstract class ScreenOrientationTemplateView extends AbstractTemplateView {
    public ScreenOrientationTemplateView(Context context) {
        super(context);
    }

    public ScreenOrientationTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenOrientationTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // The inherited handling runs first, so the sizes set below win over any it sets on the
        // same views.
        super.setScreenOrientation(screenOrientation);
        ViewGroup bottomContentView = getBottomContentView();
        if (bottomContentView != null) {
            // The cast requires the panel to sit in a RelativeLayout. A view with no params yet
            // gets match-width, wrap-height params, and their width is replaced below.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomContentView.getLayoutParams();
            if (lp == null) {
                lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Drawable drawable;
            Context context = getContext();
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait width is the screen width less 14.5 dp on each side. On a 1080 px
                // screen at density 3, if dp2px gives 44, the width is 1080 - 88 = 992 px.
                lp.width = ScaleUtils.getScreenWidth(context) - ScaleUtils.dp2px(getContext(), 14.5f) * 2;
                lp.bottomMargin = ScaleUtils.dp2px(getContext(), 50.9f);
                // Portrait and landscape each resolve their own background drawable through
                // ResourceUtils, so the panel's background changes with the orientation.
                drawable = getResources().getDrawable(ResourceUtils.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 0)));
            } else {
                // Landscape uses a fixed 436.4 dp width rather than one derived from the screen,
                // with a smaller bottom margin.
                lp.width = ScaleUtils.dp2px(context, 436.4f);
                lp.bottomMargin = ScaleUtils.dp2px(getContext(), 16.7f);
                drawable = getResources().getDrawable(ResourceUtils.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 83)));
            }
            bottomContentView.setLayoutParams(lp);
            bottomContentView.setBackground(drawable);
        }
        LinearLayout fiveElementsView = getFiveElementsView();
        if (fiveElementsView != null) {
            // The sizes go to the row's parent, not the row itself, and that parent must be a
            // child of a RelativeLayout for the cast to hold.
            ViewGroup parent = (ViewGroup) fiveElementsView.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait makes the container taller (41.45 dp against 29.1 dp) and its side
                // margins narrower (14.5 dp against 21.8 dp).
                layoutParams.height = ScaleUtils.dp2px(getContext(), 41.45f);
                layoutParams.leftMargin = ScaleUtils.dp2px(getContext(), 14.5f);
                layoutParams.rightMargin = ScaleUtils.dp2px(getContext(), 14.5f);
            } else {
                layoutParams.height = ScaleUtils.dp2px(getContext(), 29.1f);
                layoutParams.leftMargin = ScaleUtils.dp2px(getContext(), 21.8f);
                layoutParams.rightMargin = ScaleUtils.dp2px(getContext(), 21.8f);
            }
            parent.setLayoutParams(layoutParams);
        }
        // Both views follow one rule, and a null from either getter skips that view.
        for (View view : Arrays.asList(getVolumeBtnView(), getSkipCountDownView())) {
            if (view != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (lp == null) {
                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                Context context = getContext();
                // Portrait sets these controls 29.8 dp from the top, landscape 21.8 dp.
                lp.topMargin = screenOrientation == Configuration.ORIENTATION_PORTRAIT ? ScaleUtils.dp2px(context, 29.8f) : ScaleUtils.dp2px(context, 21.8f);
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * These getters are declared abstract again, so every concrete template must supply them;
     * setScreenOrientation accepts null from the four it reads.
     */
    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract ListPageView getEndPageView();

    @Override
    public HandGuideBtn getHandGuideView() {
        // No hand guide by default, so callers must accept null unless a subclass overrides this.
        return null;
    }
}
