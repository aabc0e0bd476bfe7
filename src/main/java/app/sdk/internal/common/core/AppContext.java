/*
 * Keeps named tables in the SharedPreferences file "pay_configs", one JSON string per name.
 * saveConfigs writes an object of objects, and loadConfigs reads it back as nested maps of
 * strings. loadConfigs returns null when nothing is saved or the text is not a JSON object of
 * objects.
 */
package app.sdk.internal.common.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.link.AppState;

/** The pay layer's saved tables: each a JSON object of JSON objects, kept in the app's preferences by name. */
public class AppContext {
    private static final String PREFS = "pay_configs";

    public static HashMap<String, HashMap<String, String>> loadConfigs(String name) {
        String saved = AppState.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null);
        if (saved == null) {
            return null;
        }
        HashMap<String, HashMap<String, String>> configs = new HashMap<>();
        try {
            JSONObject table = new JSONObject(saved);
            for (Iterator<String> keys = table.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getJSONObject throws when a row is not an object, so a single bad row makes the
                // whole table null; each row is turned back into text so that parseJson can read
                // it.
                configs.put(key, parseJson(table.getJSONObject(key).toString()));
            }
        } catch (JSONException e) {
            return null;
        }
        return configs;
    }

    public static void saveConfigs(String name, HashMap<String, JSONObject> configs) {
        AppState.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(name, new JSONObject((Map) configs).toString()).apply();
    }

    public static HashMap<String, String> parseJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // getString turns non-string values into text, so {"price":3} gives "price" → "3".
            map.put(key, object.getString(key));
        }
        return map;
    }
}
