/*
 * Forwards game payments and custom events to Umeng analytics. trackEvent maps the event key to a
 * tag and copies the raw parameters into an object map, turning some numeric strings into
 * Integers. It then adds device identifiers from DeviceInfo and wraps the map with
 * AnalyticsHelper. Finally it reports the event under either the plain key or an id built from
 * parameters and the tag. init logs and calls AnalyticsHelper.setupTracking, and the
 * user-property, sign-in and activity hooks do nothing.
 */
package com.talmetec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import sdk.core.common.base.log.Logger;
import app.analytics.plugin.TrackerBase;
import sdk.core.analytics.event.AnalyticsHelper;

public class AnalyticsAgent extends TrackerBase {
    private static final String fallbackTag = null;

    @Override
    public void onPay(double cash, String productId, int count, double coin, int source) {
        // All five arguments pass through unchanged.
        UMGameAgent.pay(cash, productId, count, coin, source);
    }

    @Override
    public void trackEvent(Context context, String eventKey, HashMap<String, String> rawParams) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 159)+eventKey);

        HashMap<String, Object> safeParams = new HashMap<>();
        // The tag stays empty unless eventKey equals one of six keys, and an empty tag sends the
        // event under its plain key in the final else branch.
        String tag = "";
        // eventKey must not be null, since equals is called on it.
        if (eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 157))) {
            tag = HexDecryptUtils.decrypt(new byte[]{}, 239);
        } else if (eventKey.equals(Base64DecryptUtils.decrypt(new byte[]{}, 94))) {
            tag = Base64DecryptUtils.decrypt(new byte[]{}, 194);
        } else if (eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 112))) {
            tag = Base64DecryptUtils.decrypt(new byte[]{}, 215);
        } else if (eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 169))) {
            tag = HexDecryptUtils.decrypt(new byte[]{}, 97);
        } else if (eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 40))) {
            tag = HexDecryptUtils.decrypt(new byte[]{}, 73);
        } else if (eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 126))) {
            tag = HexDecryptUtils.decrypt(new byte[]{}, 172);
        }

        // rawParams must not be null.
        for (String key : rawParams.keySet()) {
            String value;
            // This one key is left out of the copy entirely.
            if (HexDecryptUtils.decrypt(new byte[]{}, 1).equals(key)) {
                continue;
            }

            value = rawParams.get(key);
            // Only non-empty values under keys with this substring are parsed. For example, "42"
            // is stored as Integer 42, while "4.5" or "2147483648" throws inside Integer.valueOf
            // and stays a String.
            if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 242)) && !TextUtils.isEmpty(value)) {
                try {
                    int intVal = Integer.valueOf(value);
                    safeParams.put(key, intVal);
                } catch (Exception e) {
                    safeParams.put(key, value);
                }
            } else {
                // Null and empty values are copied as they are.
                safeParams.put(key, value);
            }
        }

        // These three identifiers are always added, and put replaces any raw parameter with the
        // same key.
        safeParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 223), DeviceInfo.getDeviceMarkerOne());
        safeParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 147), DeviceInfo.getDeviceFingerprintB());
        safeParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 224), DeviceInfo.getHashId());

        // The stored id and token are added only when non-empty.
        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())) {
            safeParams.put(HexDecryptUtils.decrypt(new byte[]{}, 150), DeviceInfo.getStoredDeviceId());
        }

        if (!TextUtils.isEmpty(DeviceInfo.getStoredDeviceToken())) {
            safeParams.put(HexDecryptUtils.decrypt(new byte[]{}, 120), DeviceInfo.getStoredDeviceToken());
        }

        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[] {}, 194) + eventKey + Base64DecryptUtils.decrypt(new byte[] {}, 84) + tag + HexDecryptUtils.decrypt(new byte[] {}, 19) + safeParams.toString());
        // finalParams is the map actually sent, and safeParams is used beyond this point only in
        // the log above.
        HashMap<String, Object> finalParams = AnalyticsHelper.wrapParams(safeParams);
        if (tag.length() > 0) {
            // These three keys produce two events, this extra one and the composed one below. If
            // the looked-up parameter is missing, concatenation inserts "null" into the id.
            if (eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 197)) || eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 128)) || eventKey.equals(HexDecryptUtils.decrypt(new byte[]{}, 17))) {
                String id = Base64DecryptUtils.decrypt(new byte[]{}, 142) + rawParams.get(Base64DecryptUtils.decrypt(new byte[]{}, 186)) + Base64DecryptUtils.decrypt(new byte[]{}, 176) + tag;
                MobclickAgent.onEventObject(context, id, finalParams);
            }

            String adId = rawParams.get(HexDecryptUtils.decrypt(new byte[] {}, 198));
            // A tag with this substring replaces whatever ad id came in the parameters with a
            // fixed value.
            if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 86))) {
                adId = HexDecryptUtils.decrypt(new byte[]{}, 189);
            }

            // A missing versionTag becomes "null" in the composed event id.
            String versionTag = rawParams.get(HexDecryptUtils.decrypt(new byte[]{}, 188));
            MobclickAgent.onEventObject(context, Base64DecryptUtils.decrypt(new byte[]{}, 191) + versionTag + Base64DecryptUtils.decrypt(new byte[]{}, 208) + adId + Base64DecryptUtils.decrypt(new byte[]{}, 214) + tag, finalParams);
        } else {
            MobclickAgent.onEventObject(context, eventKey, finalParams);
        }
    }

    @Override
    public boolean init(Context context) {
        // Always reports success, since nothing here can return false.
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 123));
        AnalyticsHelper.setupTracking(context);
        return true;
    }

    @Override
    public void payAmount(double cash, double coin, int source) {
        // This overload takes no product id or count.
        UMGameAgent.pay(cash, coin, source);
    }

    @Override
    public void onUserProperty(Context context, String key, String value) {

    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onProfileSignIn(Context context, String provider) {

    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int eventKey, int resultCode, Intent data) {

    }
}
