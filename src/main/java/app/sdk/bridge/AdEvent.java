/*
 * Plain holder of one ad event's fields, with a getter for each field and a toString that renders
 * all ten fields as one JSON object.
 */
package app.sdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** An ad's click or result, posted on EventBus for the game (GameActivity.adevent). */
public class AdEvent {
    public int eventType;
    public String positionName;
    public String openType;
    public int resultCode;
    public int adStatus;
    public String agentName;
    public String adType;
    public String adId;
    public String extra;
    public int openCount;

    public int getEventType() {
        return eventType;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getOpenType() {
        return openType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdId() {
        return adId;
    }

    public String getExtra() {
        return extra;
    }

    public int getOpenCount() {
        return openCount;
    }

    @Override
    public String toString() {
        try {
            // JSONObject.put with a null value leaves that key out, so a null string field such as
            // extra is missing from the text rather than written as null.
            return new JSONObject().put("eventType", eventType).put("positionName", positionName)
                    .put("openType", openType).put("resultCode", resultCode).put("adStatus", adStatus)
                    .put("agentName", agentName).put("adType", adType).put("adId", adId)
                    .put("extra", extra).put("openCount", openCount).toString();
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number; the keys here are literals
            // and the values are ints or strings, so this falls back to the default identity text.
            return super.toString();
        }
    }
}
