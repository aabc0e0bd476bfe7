/*
 * Sends one of four broadcasts through the SDK's application context, choosing the intent action
 * by the method called and its boolean flag; each action string comes from a decrypt helper call
 * with its own key number.
 */
package AlriLia.app.ads.sdk.core.common.analytics;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AlriLia.app.ads.sdk.core.common.AdSdk;

public class DeviceInfoJson {

    /**
     * The flag picks between two actions; the broadcast is sent at once on the caller's thread
     * with no extras.
     */
    public static void sendUpdateBroadcast(boolean update) {
        if (update) {
            AdSdk.getContext().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 10)));
        } else {
            AdSdk.getContext().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 249)));
        }
    }

    public static void sendRefreshBroadcast(boolean update) {
        if (update) {
            AdSdk.getContext().sendBroadcast(new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 49)));
        } else {
            AdSdk.getContext().sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 55)));
        }
    }
}
