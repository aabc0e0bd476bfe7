/*
 * A contract by which a renderer reaches each part of an interstitial template ad through its own
 * getter, from the root returned by get() down to the video, icon and control views; the
 * implementation owns the layout and receives the orientation through setScreenOrientation.
 */
package sdk.template;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ads.template.view.TemplateVideoView;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

/** An interstitial template ad's view: its parts, which the ad's renderer fills. */
public interface TemplateAdView {
    ViewGroup get();

    EventRecordRelativeLayout getAdContainer();

    /**
     * The only getter that returns a number rather than a view: the icon's corner radius comes
     * from the implementation as a plain int.
     */
    int getAppIconRoundingRadius();

    ViewFlipper getAppIconView();

    MimoTemplateAppInfoView getAppInfoView();

    ViewGroup getBottomContentView();

    TextView getBrandView();

    ImageView getCloseBtnView();

    TextView getDownloadView();

    TextView getDspView();

    MimoTemplateFiveElementsView getFiveElementsView();

    FrameLayout getImageVideoContainer();

    ImageView getImageView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    InterstitialSkipCountDownView getSkipCountDownView();

    TextView getSummaryView();

    ImageView getVideoBackgroundView();

    ProgressBar getVideoProgressView();

    TemplateVideoView getVideoView();

    ImageView getVolumeBtnView();

    void setScreenOrientation(int orientation);
}
