package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's analytics SDK (an outside analytics service): each event that reaches it is logged
 * (tag "Umeng") with its name and values, which stands for the upload.
 */
public class MobclickAgent {
    static void log(String what) {
        Log.i("Umeng", what);
    }

    public static void onResume(Activity activity) {
        log("resume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        log("pause " + activity.getClass().getName());
    }

    /**
     * Umeng saves pending statistics here before the process is killed; this stub only logs.
     */
    public static void onKillProcess(Context context) {
        log("kill process");
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    /**
     * No page duration is computed here, unlike Umeng.
     */
    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        log("first launch events " + events);
    }

    public static void onEventObject(Context context, String event, Map<String, Object> values) {
        log("event " + event + " " + values);
    }

    public static void onEventValue(Context context, String event, Map<String, String> values, int value) {
        log("event " + event + " " + values + " value " + value);
    }

    public static void onProfileSignIn(String uid) {
        log("sign in " + uid);
    }

    public static void onProfileSignIn(String provider, String uid) {
        log("sign in " + provider + " " + uid);
    }

    public static void onProfileSignOff() {
        log("sign off");
    }
}
