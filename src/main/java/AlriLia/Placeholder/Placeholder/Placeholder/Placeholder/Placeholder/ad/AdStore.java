/*
 * Keeps a persisted list of DeviceInfoJson entries in a lazily created SharedPrefsHelper, as Gson
 * JSON, with the entry count stored separately. saveAds and remove rewrite both values together,
 * so count and isEmpty can answer without parsing the JSON. Entries are matched by id and kept
 * sorted by ascending priority. A last-time value is also stored alongside them.
 */
package AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.ad;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adsdk.mimo.wrapper.core.lib.utils.SharedPrefsHelper;
import AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.util.Logger2;

public class AdStore {

    /**
     * Created on first use by getStore; callers should go through getStore rather than read this
     * field directly, since it may still be null.
     */
    public static SharedPrefsHelper store;

    public static void clear() {
        getStore().clear();
    }

    // Index of the entry with the same id as t, or -1.
    public static int indexOf(List<DeviceInfoJson> list, DeviceInfoJson t) {
        // t must be non-null because its id is read on every non-null element; null elements in
        // the list are skipped.
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            DeviceInfoJson t2 = list.get(i);
            if (null != t2 && t2.getId() == t.getId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the first non-null stored entry, which after saveAds is the one with the lowest
     * priority; it returns null when nothing is stored or every entry is null.
     */
    public static DeviceInfoJson getFirst() {
        List<DeviceInfoJson> loadAds = loadAds();
        if (null == loadAds || loadAds.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < loadAds.size(); i++) {
            DeviceInfoJson t2 = loadAds.get(i);
            if (null != t2) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return loadAds.get(index);
    }

    public static boolean isEmpty() {
        return count() == 0;
    }

    public static int count() {
        // Reads the saved counter, not the JSON, so it is 0 before the first save.
        return getStore().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 30), 0);
    }

    public static void saveAds(List<DeviceInfoJson> list, boolean remove) {
        // A null or empty input leaves storage untouched.
        if (null != list && !list.isEmpty()) {
            List<DeviceInfoJson> loadAds = loadAds();
            // When nothing is stored yet, the caller's own list is sorted in place and saved.
            if (loadAds != null) {
                // With remove set, stored entries sharing an id with incoming ones are dropped, so
                // the incoming entries replace them; without it, duplicates by id can accumulate.
                if (remove) {
                    List arrayList = new ArrayList();
                    for (DeviceInfoJson t : list) {
                        int index = indexOf(loadAds, t);
                        if (index != -1) {
                            arrayList.add(loadAds.get(index));
                        }
                    }
                    loadAds.removeAll(arrayList);
                }
                loadAds.addAll(list);
                list = loadAds;
            }
            // Collections.sort is stable, so equal priorities keep stored-before-new order; for
            // example, stored priorities [2, 5] merged with new [3] give [2, 3, 5].
            Collections.sort(list, new Comparator<DeviceInfoJson>() {

                @Override
                public int compare(DeviceInfoJson DeviceInfoJson, DeviceInfoJson DeviceInfoJson2) {
                    if (DeviceInfoJson.getPriority() == DeviceInfoJson2.getPriority()) {
                        return 0;
                    }
                    if (DeviceInfoJson.getPriority() < DeviceInfoJson2.getPriority()) {
                        return -1;
                    }
                    return 1;
                }
            });
            SharedPrefsHelper store = getStore();
            String toJson = GsonHolder.b().toJson(list);
            store.putString(Base64DecryptUtils.decrypt(new byte[]{}, 176), toJson);
            getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 195), list.size());
        }
    }

    public static List<DeviceInfoJson> loadAds() {
        Exception e;
        String string = getStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 127), null);
        // Returns null both when nothing is stored and, below, when the JSON cannot be parsed;
        // callers must handle null.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            return (List) GsonHolder.b().fromJson(string, new TypeToken<List<DeviceInfoJson>>() {

            }.getType());
        } catch (Exception e2) {
            e = e2;
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 190), e.getMessage());
            return null;
        }
    }

    public static void setLastTime(long time) {
        getStore().putLong(Base64DecryptUtils.decrypt(new byte[]{}, 196), time);
    }

    public static void remove(DeviceInfoJson t) {
        if (!isEmpty()) {
            List<DeviceInfoJson> loadAds = loadAds();
            // The counter claims entries but no usable list exists, so the counter is reset to 0
            // to keep isEmpty consistent.
            if (loadAds == null || loadAds.isEmpty()) {
                getStore().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 208), 0);
                return;
            }
            int index = indexOf(loadAds, t);
            // If no entry matches t's id, nothing is written.
            if (index != -1) {
                loadAds.remove(index);
                SharedPrefsHelper store = getStore();
                String toJson = GsonHolder.b().toJson(loadAds);
                store.putString(HexDecryptUtils.decrypt(new byte[]{}, 213), toJson);
                getStore().putInt(HexDecryptUtils.decrypt(new byte[]{}, 185), loadAds.size());
            }
        }
    }

    public static SharedPrefsHelper getStore() {
        if (store == null) {
            store = new SharedPrefsHelper(Base64DecryptUtils.decrypt(new byte[]{}, 214));
        }
        return store;
    }

    public static long getLastTime() {
        // Defaults to 0 when setLastTime has never been called.
        return getStore().getLong(HexDecryptUtils.decrypt(new byte[]{}, 110), 0L);
    }
}
