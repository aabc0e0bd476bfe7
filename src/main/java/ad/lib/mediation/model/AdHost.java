package ad.lib.mediation.model;

import android.app.Activity;

/** Where an ad shows: the activity on top. */
public class AdHost {
    private final Activity activity;

    public AdHost(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
