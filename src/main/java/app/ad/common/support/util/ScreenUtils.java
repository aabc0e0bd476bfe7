/*
 * Tells whether an activity's current configuration is portrait; landscape and undefined
 * orientations both give false.
 */
package app.ad.common.support.util;

import android.app.Activity;
import android.content.res.Configuration;

/** The screen's orientation. */
public class ScreenUtils {
    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
