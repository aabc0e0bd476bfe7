package sdk.core.analytics.event;

import android.content.Context;

import java.util.HashMap;

/** The tracker's parameters: what it sends is a copy of the event's values, with the app's version added. */
public class AnalyticsHelper {
    private static String version = "";

    public static void setupTracking(Context context) {
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
    }

    public static HashMap<String, Object> wrapParams(HashMap<String, Object> params) {
        HashMap<String, Object> wrapped = new HashMap<>(params);
        wrapped.put("app_version", version);
        return wrapped;
    }
}
