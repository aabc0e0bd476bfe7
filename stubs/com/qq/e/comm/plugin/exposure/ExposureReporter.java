package com.qq.e.comm.plugin.exposure;

import android.util.Log;
import com.qq.e.comm.plugin.model.AdSpec;

/** Stand-in for the ad network SDK's exposure report: logged. */
public class ExposureReporter {
    public static void report(int result, int adType, AdSpec spec) {
        Log.i("GDTEvent", "exposure " + result + " of type " + adType + " " + spec.getExposureSign());
    }
}
