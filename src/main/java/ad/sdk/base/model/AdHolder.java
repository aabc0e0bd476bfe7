package ad.sdk.base.model;

import android.app.Activity;

import ad.lib.mediation.model.AdHost;

/** Where the mediation dispatcher shows an ad. */
public class AdHolder extends AdHost {
    public AdHolder(Activity activity) {
        super(activity);
    }
}
