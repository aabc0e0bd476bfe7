/*
 * Builds a single string from values looked up in a device map, interleaving them with fixed
 * separator strings produced by the decrypt helpers and ending with the current time formatted by
 * AdSwitchHelper.
 */
package app.cache.store.pages.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.AdSwitchHelper;

import java.util.HashMap;

public class DeviceInfoJson {

    public static void readXmlTag() {

    }

    // 按固定顺序拼接各字段与时间戳，结果未被使用
    public static void application(HashMap device) {
        // Six map lookups, each keyed by a decrypt result, alternate with seven decrypt-produced
        // literals in left-to-right order. The clock is read once, when the final term is
        // evaluated, so two calls made at different moments can differ in that last part even when
        // the map is unchanged.
        String paramsTmp = Base64DecryptUtils.decrypt(new byte[]{}, 214) + AdSwitchHelper.getMapValue(device, Base64DecryptUtils.decrypt(new byte[]{}, 27))
                + Base64DecryptUtils.decrypt(new byte[]{}, 75) + AdSwitchHelper.getMapValue(device, HexDecryptUtils.decrypt(new byte[]{}, 57))
                + Base64DecryptUtils.decrypt(new byte[]{}, 107) + AdSwitchHelper.getMapValue(device, HexDecryptUtils.decrypt(new byte[]{}, 125))
                + Base64DecryptUtils.decrypt(new byte[]{}, 111) + AdSwitchHelper.getMapValue(device, Base64DecryptUtils.decrypt(new byte[]{}, 211))
                + HexDecryptUtils.decrypt(new byte[]{}, 135) + AdSwitchHelper.getMapValue(device, HexDecryptUtils.decrypt(new byte[]{}, 169))
                + HexDecryptUtils.decrypt(new byte[]{}, 189) + AdSwitchHelper.getMapValue(device, Base64DecryptUtils.decrypt(new byte[]{}, 34))
                + Base64DecryptUtils.decrypt(new byte[]{}, 50) + AdSwitchHelper.formatTime(System.currentTimeMillis(), HexDecryptUtils.decrypt(new byte[]{}, 197));
    }
}
