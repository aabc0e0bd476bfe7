/*
 * Declares the view accessors an ad template layout exposes: a main page with its bottom content,
 * an end page typed as ListPageView, and single widgets such as the volume button, video progress
 * bar, app info, score, icon flipper, hand guide, skip countdown and video view. Code that fills
 * in the template reaches each widget through these getters, and each implementation decides which
 * concrete views back them.
 */
package adsdk.mimo.wrapper.core.lib.ad.template.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ad.template.layout.TemplateVideoView;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface DeviceInfoJson {

    void setScreenOrientation(int orientation);

    ViewGroup getMainPageView();

    ViewGroup getBottomContentView();

    /**
     * The end page shares the ListPageView contract, so it offers its own ad container, icon
     * flipper and mark view, separate from the ones on this page.
     */
    ListPageView getEndPageView();

    ImageView getVolumeBtnView();

    ProgressBar getVideoProgressView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateAppInfoView getAppInfoView();

    TextView getBrandView();

    MimoTemplateScoreView getScoreView();

    TextView getDownloadView();

    MimoTemplateFiveElementsView getFiveElementsView();

    TextView getDspView();

    ViewFlipper getAppIconView();

    /**
     * The radius is returned as a plain int next to the icon flipper, not applied by the flipper
     * itself.
     */
    int getAppIconRoundingRadius();

    TextView getSummaryView();

    EventRecordRelativeLayout getAdContainer();

    HandGuideBtn getHandGuideView();

    FrameLayout getImageVideoContainer();

    RewardSkipCountDownView getSkipCountDownView();

    TemplateVideoView getVideoView();

    RelativeLayout getAnimView();
}
