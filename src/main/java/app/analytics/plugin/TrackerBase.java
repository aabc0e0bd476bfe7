/*
 * Declares what each tracker plug-in must handle: pays, custom events, user properties, sign-in,
 * and the activity's resume, pause, stop and result calls.
 */
package app.analytics.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** An event tracker plug-in: pays, events, user properties and the activity's lifecycle. */
public abstract class TrackerBase {
    /**
     * Unlike payAmount, this call also carries the product id and the count.
     */
    public abstract void onPay(double cash, String productId, int count, double coin, int source);

    public abstract void trackEvent(Context context, String eventKey, HashMap<String, String> params);

    public abstract boolean init(Context context);

    public abstract void payAmount(double cash, double coin, int source);

    public abstract void onUserProperty(Context context, String key, String value);

    public abstract void onResume(Activity activity);

    public abstract void onProfileSignIn(Context context, String provider);

    public abstract void onPause(Activity activity);

    public abstract void onActivityStop(Activity activity);

    public abstract void onActivityResume(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
