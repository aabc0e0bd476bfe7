/*
 * Builds two kinds of report events and hands each straight to the report package's EventReporter.
 * One carries the SDK version code plus a caller string, and the other carries a single detail
 * string. Each call sets the event time and type from its arguments and attaches the given
 * AdRequestContext. It then fills a fresh ReportParams and sends the event. No state is kept
 * between calls.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.AdRequestContext;
import com.qq.e.comm.plugin.report.EventBuilder;
import com.qq.e.comm.plugin.report.ReportParams;

public class EventReporter {

    private static final int EVENTID_EXTINFO = 2020001;
    private static final int EVENTID_ERROR = 2020002;

    public static void reportVersionedEvent(long et, int status, String extra, AdRequestContext data) {
        EventBuilder rd = new EventBuilder(EVENTID_EXTINFO)
                .setTime(et)
                .setType(status);
        rd.setContext(data);
        // Read on every call, so a report carries whatever version code the SdkContext singleton
        // returns at that moment.
        Integer sdkVersion = SdkContext.getInstance().getVersionCode();
        ReportParams params = new ReportParams();
        rd.setParams(params
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 200), sdkVersion)
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 150), extra));

        // Fully qualified because this class has the same simple name, EventReporter, as the
        // sender it delegates to.
        com.qq.e.comm.plugin.report.EventReporter.report(rd);
    }

    public static void reportEvent(long et, int status, String detail, AdRequestContext data) {
        EventBuilder er = new EventBuilder(EVENTID_ERROR)
                .setTime(et)
                .setType(status);
        er.setContext(data);
        ReportParams params = new ReportParams();
        er.setParams(params.put(HexDecryptUtils.decrypt(new byte[]{44, 89}, 90), detail));
        com.qq.e.comm.plugin.report.EventReporter.report(er);
    }

}
