package app.core.common.ad.util;

import android.content.Context;

import java.util.HashMap;

import app.sdk.core.common.util.Logger;

/** Reports an ad event with its values; the log line stands for the upload. */
public class ReportUtils {
    public static void report(Context context, String event, HashMap values) {
        Logger.info("ReportUtils", context.getPackageName() + " event " + event + " " + values);
    }
}
