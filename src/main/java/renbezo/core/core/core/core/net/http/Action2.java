/*
 * Parses a JSON feed string into status, message and total, then passes the same JSONObject to the
 * subclass through parseExtra; callers use isOk for status 0 and isValid for the subclass's own
 * content check.
 */
package renbezo.core.core.core.core.net.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Action2 {

    public int status = -1;
    public String message;
    public int total = 0;

    /**
     * Throws JSONException when feed is not a JSON object; missing values default to -1, empty
     * string and 0, and parseExtra runs here, before any subclass field initializers.
     */
    public Action2(String feed) throws JSONException {
        JSONObject json = new JSONObject(feed);
        status = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 116), -1);
        message = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 69), "");
        total = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 140), 0);
        parseExtra(json);
    }

    public abstract void parseExtra(JSONObject json);

    public final int getTotal() {
        return total;
    }

    public final boolean isOk() {
        return status == 0;
    }

    public final String getMessage() {
        return message;
    }

    public abstract boolean isValid();
}
