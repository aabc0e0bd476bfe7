/*
 * Turns an AdManager into JSON. fillParams writes each of the manager's seven values, as strings,
 * into the caller's map under keys from Base64DecryptUtils or HexDecryptUtils. It then adds one
 * extra entry and passes the map to mapToJson. The caller's map is changed in place, and any
 * entries it already held also end up in the JSON.
 */
package BaseManager.ads.event.params;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class EventParams {

    /**
     * Copies the entries one at a time. If a put throws, the stack trace is printed and the partly
     * filled object is returned without the remaining entries.
     */
    public static JSONObject mapToJson(Map<String, String> map) {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    // Puts every field of the manager into the map under its decrypted key and returns the map as JSON.
    public static JSONObject fillParams(AdManager manager, Map<String, String> map) {

        // String concatenation turns the long into text, so 42 becomes "42".
        String version = manager.__xslInclude() + "";

        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 151), version);

        String versionName = manager.__outputMethod();
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 23), versionName);

        // a() is called on each of these three objects, so a null field throws here, and the
        // entries already put stay in the caller's map.
        String key = manager.__outputEncoding().a();
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 186), key);

        String yyyywf3 = manager.__omitXmlDeclaration().a();

        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), yyyywf3);

        String supportCpOrder = manager.__write().a() ;
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 116), supportCpOrder);

        String platform = manager.__indentAmount();
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 56), platform);

        String mediaSceneConfig = manager.__readTextImpl() + "";
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 215), mediaSceneConfig);

        // This entry does not come from the manager. Both its key and its value are decrypted, and
        // map.put replaces any earlier value stored under the same key.
        map.put(HexDecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 201));
        return mapToJson(map);
    }


}
