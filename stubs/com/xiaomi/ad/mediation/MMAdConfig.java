package com.xiaomi.ad.mediation;

import android.app.Activity;

/** Stand-in for the Xiaomi ad-mediation SDK (an ad service, not rebuilt here): the options of an ad load. */
public class MMAdConfig {
    public boolean supportDeeplink;
    public int videoOrientation;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int rewardCount;
    public String rewardName;
    public String userId;
    private Activity activity;

    public static class Orientation {
        public static final int ORIENTATION_HORIZONTAL = 1;
        public static final int ORIENTATION_VERTICAL = 2;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }
}
