package app.ad.common.support.tools;

import android.content.Context;

/** The screen's size for the app. */
public class CommonStaticController {
    public static Controller getController(Context context) {
        return new Controller(context);
    }
}
