package com.qq.e.comm.plugin.report;

import android.util.Log;
import org.json.JSONObject;
import com.qq.e.comm.plugin.ad.AdListener;

/** Stand-in for the ad network SDK's report client: logged. */
public class ReportClient {
    public static void report(int event, JSONObject values, AdListener listener, String from) {
        Log.i("GDTEvent", event + " " + listener + " " + from + " " + values);
    }

    public static void reportError(com.qq.e.comm.plugin.event.AdRequestContext context, int code, boolean now) {
        Log.i("GDTEvent", "error " + code + " of " + context);
    }
}
