/*
 * Converts between JSON text and string maps for a bridge layer: one method flattens a JSON object
 * into a String-to-String map, and two build small JSON objects from a Placement or from an error
 * code and description. The two builders share a pattern: fill a HashMap whose keys come from
 * HexDecryptUtils or Base64DecryptUtils calls, wrap it in a JSONObject, return its text, and
 * return "" if anything throws. No state is shared between calls.
 */
package com.cyretro.unity.androidbridge;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.cyretro.mediationsdk.model.Placement;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidBridgeUtilities {

    /**
     * Only top-level keys are read, and every value is stored through getString, so
     * {"a":1,"b":"x"} becomes a="1", b="x"; nested objects or arrays end up as their JSON text.
     */
    public static HashMap<String, String> getHashMapFromJsonString(String jsonString)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keysItr = jsonObject.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Numeric fields are turned into strings first, so a reward amount of 5 appears in the output
     * as "5", not as a JSON number.
     */
    public static String getPlacememtJson( Placement p){
        HashMap<String, String> map = new HashMap<String, String>();
        try {

            map.put(HexDecryptUtils.decrypt(new byte[]{},162),String.valueOf(p.getPlacementId()));
            map.put(HexDecryptUtils.decrypt(new byte[]{},52),p.getPlacementName());
            map.put(Base64DecryptUtils.decrypt(new byte[]{},104), String.valueOf(p.getRewardAmount()));
            map.put(HexDecryptUtils.decrypt(new byte[]{},189),p.getRewardName());
            // The map is a HashMap, so the order of keys in the JSON text is not fixed.
            JSONObject json=new JSONObject(map);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * The code is stored as a string as well, so an error code of -1 becomes "-1" in the JSON.
     */
    public static String parseErrorToEvent(int errCode, String errDesc ){
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            map.put(HexDecryptUtils.decrypt(new byte[]{},133),String.valueOf(errCode));
            map.put(HexDecryptUtils.decrypt(new byte[]{},47),errDesc);
            JSONObject json=new JSONObject(map);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
