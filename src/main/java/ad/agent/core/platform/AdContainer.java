package ad.agent.core.platform;

import android.app.Activity;

/** Where a platform shows an ad: the game's activity. */
public class AdContainer {
    private final Activity activity;

    public AdContainer(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
