/*
 * Keeps attribution and campaign values received as events, persists them through PrefsStore and
 * attaches them to a report sent over the network. handleEvent and parseConfig write the static
 * fields and the addPageCallback array of keyed records, each change also saved as a preference;
 * restore reloads those same preferences, so it should run before any report that needs values
 * from an earlier session. report copies every non-empty field into a parameter map, first pruning
 * dated records through pruneExpired, then merges AdConfig's extra parameters and sends the map.
 * Every key and field name is a string decoded at runtime.
 */
package app.sdk.core.ads.manager;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.manager.storage.prefs.PrefsStore;
import app.sdk.manager.storage.prefs.AdHolder2;
import app.sdk.core.common.util.Logger;
import app.sdk.core.ads.config.AdConfig;

public class AdManager {
    public static AdManager instance = null;
    public static String application = "";
    public static String dialog = "";
    public static String ConfigDecoder = "";
    public static String adInfo = "";

    /**
     * Array of JSON records, each identified by one key field and carrying three more values; it
     * is saved whole as a single JSON string preference after every change.
     */
    public static JSONArray addPageCallback;

    /**
     * Set on the first pruning pass so that later reports skip the date check and send the array
     * unchanged.
     */
    public static boolean bannerView = false;

    /**
     * A null or empty value is skipped rather than stored, so a blank update never overwrites an
     * earlier saved value.
     */
    public static void putPref(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            PrefsStore.putString(key, value);
        }
    }

    // Drops entries whose stored date lies before the current date; runs only once.
    public static void pruneExpired() {
        // A time of zero from AdHolder2 is treated as no known current date; pruning then does
        // nothing and the flag stays unset, so a later call can still run it.
        if (AdHolder2.getInstance().today().getTime() != 0L) {
            if (!bannerView) {
                bannerView = true;
                if (addPageCallback != null && addPageCallback.length() > 0) {
                    for(int i = 0; i < addPageCallback.length(); ++i) {
                        try {
                            JSONObject entry = (JSONObject) addPageCallback.get(i);
                            if (entry.has(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
                                String[] entryParts = entry.getString(Base64DecryptUtils.decrypt(new byte[]{}, 230)).split(Base64DecryptUtils.decrypt(new byte[]{}, 187));
                                Date date = new Date(AdHolder2.getInstance().today().getTime());
                                // The current date is formatted and split into parts, and the
                                // record's stored value is split the same way, so both give parsed
                                // integers that are compared position by position.
                                String[] dateParts = (new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 231))).format(date).split(HexDecryptUtils.decrypt(new byte[]{}, 29));
                                // The record counts as expired when the current parts are larger
                                // at the first position where they differ. For example, current
                                // 5,3,9 against stored 5,3,7 removes it, while current 5,2,9
                                // against stored 5,3,1 keeps it; equal parts keep it too.
                                if (Integer.parseInt(dateParts[0]) > Integer.parseInt(entryParts[0]) || Integer.parseInt(dateParts[0]) == Integer.parseInt(entryParts[0]) && Integer.parseInt(dateParts[1]) > Integer.parseInt(entryParts[1]) || Integer.parseInt(dateParts[0]) == Integer.parseInt(entryParts[0]) && Integer.parseInt(dateParts[1]) == Integer.parseInt(entryParts[1]) && Integer.parseInt(dateParts[2]) > Integer.parseInt(entryParts[2])) {
                                    // JSONArray.remove only exists from API level 19, so on older
                                    // devices expired records stay in the array.
                                    if (Build.VERSION.SDK_INT >= 19) {
                                        addPageCallback.remove(i);
                                        // Stepping the index back makes the loop recheck the slot
                                        // that the next record shifted into after the removal.
                                        --i;
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            // A malformed record, such as one with too few parts or a non-numeric
                            // part, is logged and skipped, and the loop goes on with the next
                            // index.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads up to three independent groups of keys from the map; any exception is caught and
     * printed, leaving changes from earlier groups in place.
     */
    public static void parseConfig(Map<String, Object> map) {
        try {
            if (map.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
                application = (String)map.get(HexDecryptUtils.decrypt(new byte[]{}, 231));
                putPref(Base64DecryptUtils.decrypt(new byte[]{}, 244), application);
            }

            if (map.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 120))) {
                // The type value picks which one of three fields the accompanying value goes into;
                // an unmatched type changes nothing.
                String type = (String)map.get(HexDecryptUtils.decrypt(new byte[]{}, 14));
                String value = (String)map.get(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 151), type)) {
                    dialog = value;
                    putPref(HexDecryptUtils.decrypt(new byte[]{}, 32), dialog);
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 3), type)) {
                    ConfigDecoder = value;
                    putPref(HexDecryptUtils.decrypt(new byte[]{}, 186), ConfigDecoder);
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18), type)) {
                    adInfo = value;
                    putPref(HexDecryptUtils.decrypt(new byte[]{}, 160), adInfo);
                }
            }
            if (map.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 19))) {
                String entryKey = (String)map.get(Base64DecryptUtils.decrypt(new byte[]{}, 152));
                // Missing optional values default to empty strings, so a record always holds all
                // four fields.
                String firstValue = "";
                String secondValue = "";
                String thirdValue = "";
                if (map.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
                    firstValue = (String)map.get(HexDecryptUtils.decrypt(new byte[]{}, 56));
                }
                if (map.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 77))) {
                    secondValue = (String)map.get(HexDecryptUtils.decrypt(new byte[]{}, 156));
                }

                if (map.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 106))) {
                    thirdValue = (String)map.get(Base64DecryptUtils.decrypt(new byte[]{}, 127));
                }

                // Upsert by key: a record with the same key value gets all four fields overwritten
                // and the scan stops at the first match, so keys stay unique as long as only this
                // method adds records.
                boolean isNew = true;
                if (addPageCallback != null && addPageCallback.length() > 0) {
                    for(int i = 0; i < addPageCallback.length(); ++i) {
                        JSONObject entry = (JSONObject)addPageCallback.get(i);
                        if (entry.has(HexDecryptUtils.decrypt(new byte[]{}, 221)) && TextUtils.equals(entry.getString(Base64DecryptUtils.decrypt(new byte[]{}, 173)), entryKey)) {
                            isNew = false;
                            entry.put(HexDecryptUtils.decrypt(new byte[]{}, 62), entryKey);
                            entry.put(HexDecryptUtils.decrypt(new byte[]{}, 250), firstValue);
                            entry.put(Base64DecryptUtils.decrypt(new byte[]{}, 103), secondValue);
                            entry.put(Base64DecryptUtils.decrypt(new byte[]{}, 178), thirdValue);
                            break;
                        }
                    }
                } else if (addPageCallback == null) {
                    addPageCallback = new JSONArray();
                }

                if (isNew) {
                    JSONObject entry = new JSONObject();
                    entry.put(HexDecryptUtils.decrypt(new byte[]{}, 186), entryKey);
                    entry.put(HexDecryptUtils.decrypt(new byte[]{}, 201), firstValue);
                    entry.put(HexDecryptUtils.decrypt(new byte[]{}, 169), secondValue);
                    entry.put(Base64DecryptUtils.decrypt(new byte[]{}, 24), thirdValue);
                    addPageCallback.put(entry);
                }

                // The full array is persisted after each insert or update, not just the changed
                // record.
                putPref(Base64DecryptUtils.decrypt(new byte[]{}, 124), addPageCallback.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Created on first call and reused afterwards; the data it works on lives in static fields
     * shared by all callers.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }

        return instance;
    }

    public void handleEvent(String event, Map<String, Object> params) {
        // One event type sets only the application field; two other event types hand their whole
        // parameter map to parseConfig.
        if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 67), event) && params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 133))) {
            application = (String)params.get(Base64DecryptUtils.decrypt(new byte[]{}, 20));
            putPref(HexDecryptUtils.decrypt(new byte[]{}, 128), application);
        }

        if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36), event) || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 237), event)) {
            parseConfig(params);
        }

    }

    /**
     * Values are sent as strings, the code included; fields that are empty are left out instead of
     * being sent blank.
     */
    public void report(int code) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 190));
        HashMap params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 238), "" + code);
        if (!TextUtils.isEmpty(application)) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), application);
        }

        if (!TextUtils.isEmpty(dialog)) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 232), dialog);
        }

        if (!TextUtils.isEmpty(ConfigDecoder)) {
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 144), ConfigDecoder);
        }

        if (!TextUtils.isEmpty(adInfo)) {
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 86), adInfo);
        }

        if (addPageCallback != null && addPageCallback.length() > 0) {
            // Pruning can empty the array, so its length is checked again before it is attached.
            pruneExpired();
            if (addPageCallback.length() > 0) {
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 9), addPageCallback.toString());
            }
        }

        HashMap extraParams = AdConfig.getInstance().extraParams;
        if (extraParams != null && extraParams.size() > 0) {
            // Merged last, so an extra parameter with the same key replaces the value set above.
            params.putAll(extraParams);
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 254) + extraParams.size());
        }

        HttpResponse.getInstance().send(HexDecryptUtils.decrypt(new byte[]{}, 222), params);
    }

    /**
     * Unlike report, the code goes in here as an Integer, not a string.
     */
    public HashMap<String, Object> buildParams(int code, String value, String extra) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 4), code);
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 133), value);
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 184), extra);
        return params;
    }

    /**
     * Each field falls back to an empty string when nothing is stored; the array is replaced only
     * if stored JSON exists and parses, otherwise its current contents stay.
     */
    public void restore() {
        application = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 91), "");
        dialog = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 93), "");
        ConfigDecoder = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 87), "");
        adInfo = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 12), "");
        String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 34), "");
        if (json.length() > 0) {
            try {
                addPageCallback = new JSONArray(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
