/*
 * Builds an event payload from its arguments, stamping the current time and looking up the type
 * from ConfigManager2 with a default of 1.
 */
package com.xiaomi.onetrack.event;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ConfigManager2;
import com.xiaomi.onetrack.event2.EventPayload;
import com.xiaomi.onetrack.util.Logger;

import org.json.JSONObject;

public class AnalyticsEvent extends EventPayload {
    private static final String TAG = null;

    /**
     * Setters run in order inside one try: if extras is not valid JSON, setExtras and setType are
     * skipped and only the earlier fields stay set, the error being logged rather than thrown.
     */
    public AnalyticsEvent(String eventName, String packageName, String config, String extras) {
        try {
            setEventName(eventName);
            setEventId(config);
            setPkg(packageName);
            // The duration field receives the wall-clock time at construction, not an elapsed
            // span.
            setDuration(System.currentTimeMillis());
            setExtras(new JSONObject(extras));
            setType(
                    ConfigManager2.getInstance().getInt(
                            eventName,
                            config,
                            HexDecryptUtils.decrypt(new byte[]{}, 149),
                            1
                    )
            );
        } catch (Exception e) {
            Logger.error(
                    HexDecryptUtils.decrypt(new byte[]{}, 67),
                    Base64DecryptUtils.decrypt(new byte[]{}, 111) + e.toString()
            );
        }
    }
}
