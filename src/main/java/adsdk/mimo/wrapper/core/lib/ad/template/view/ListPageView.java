/*
 * Declares accessors for the views of a list-style page: a video background image, the ad
 * container, app icon flipper, brand, score, summary, download and mark texts, a content-info
 * group, a close button, and a RecyclerView paired with a pager indicator.
 * DeviceInfoJson.getEndPageView returns this type.
 */
package adsdk.mimo.wrapper.core.lib.ad.template.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface ListPageView {
    void setScreenOrientation(int orientation);

    ImageView getVideoBackgroundView();

    EventRecordRelativeLayout getAdContainer();

    ViewFlipper getAppIconView();

    int getAppIconRoundingRadius();

    TextView getBrandView();

    MimoTemplateScoreView getScoreView();

    TextView getSummaryView();

    TextView getDownloadView();

    MimoTemplateMarkView getMarkView();

    TextView getDspView();

    ViewGroup getContentInfoView();

    ImageView getCloseBtnView();

    RecyclerView getRecyclerView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();
}
