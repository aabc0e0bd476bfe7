package com.qq.e.comm.plugin.display;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/** Stand-in for the ad network SDK's full-screen check: the activity's window flag. */
public class FullScreenChecker {
    public static boolean isFullScreen(Context context) {
        return context instanceof Activity
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
