/*
 * Forwards named analytics events to AnalyticsDispatcher, always passing the application object
 * taken from AdManager. Parameters may come from the caller or, for one special key in trackEvent,
 * from four values fetched through ValueResolver. Every public method catches Throwable, so a
 * reporting failure is only printed and never reaches the caller.
 */
package com.obvara;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.example.codec.ValueResolver;
import com.y.lqi.AnalyticsDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.sdk.core.core.base.AdManager;

public final class EventReporter {


    /**
     * Only static methods are offered, so this private constructor blocks instances.
     */
    private EventReporter() {
        // Disable default constructor
    }

    public static void trackEvent(String key)
    {
        try {
            // TextUtils.equals treats two nulls as equal and a single null as unequal, so a null
            // key is compared without a NullPointerException.
            if (!TextUtils.equals(key, Base64DecryptUtils.decrypt(new byte[]{}, 131))) {
                AnalyticsDispatcher.getInstance().event(AdManager.getInstance().getApplication(), key);
            } else {
                // Only the special key is sent with parameters: four entries, each value resolved
                // through ValueResolver when the event is sent, not cached.
                HashMap<String, String> maps = new HashMap<String, String>();
                maps.put(HexDecryptUtils.decrypt(new byte[]{}, 218), ValueResolver.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 12)));
                maps.put(Base64DecryptUtils.decrypt(new byte[]{}, 246), ValueResolver.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 205)));
                maps.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), ValueResolver.resolveValue(HexDecryptUtils.decrypt(new byte[]{}, 51)));
                maps.put(HexDecryptUtils.decrypt(new byte[]{}, 209), ValueResolver.resolveValue(Base64DecryptUtils.decrypt(new byte[]{}, 225)));
                AnalyticsDispatcher.getInstance().event(AdManager.getInstance().getApplication(), key, maps);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void trackEventWithParams(String key, java.util.Map<String, Object> data)
    {
        try {
            HashMap<String, String> maps = new HashMap<String, String>();
            // A null data map still sends the event, just with an empty parameter map.
            if (data != null) {
                Set<String> keys = data.keySet();
                for (String k : keys) {
                    // Concatenating with "" turns each value into its string form, so a null value
                    // is sent as the text "null" and 3 as "3".
                    maps.put(k, "" + data.get(k));
                }
            }
            AnalyticsDispatcher.getInstance().event(AdManager.getInstance().getApplication(), key, maps);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean enabled = false;
    public static void checkEnabled()
    {
        boolean isEnabled = enabled;
    }


    /**
     * The caller's map is passed on as given, without copying or checking it.
     */
    public static void logEvent(String key, HashMap<String, String> maps)
    {
        try {
            AnalyticsDispatcher.getInstance().event(AdManager.getInstance().getApplication(), key, maps);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
