package renbezo.core.core.core.core.util;

import app.link.AppState;

/** The ad client's user agent: the app's package and version on this Android. */
public class ContextListener {
    public static String getHeaderValue() {
        String version;
        try {
            version = AppState.getAppContext().getPackageManager().getPackageInfo(AppState.getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "";
        }
        return AppState.getAppContext().getPackageName() + "/" + version + " Android/" + android.os.Build.VERSION.RELEASE;
    }
}
