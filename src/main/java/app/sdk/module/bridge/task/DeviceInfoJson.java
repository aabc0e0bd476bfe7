/*
 * Splits a count of seconds into hours, minutes and seconds, then joins the three numbers with
 * decrypted separator text.
 */
package app.sdk.module.bridge.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeviceInfoJson {

    // 将秒数拆分为小时、分钟、秒后拼接
    public static String formatDuration(int seconds) {
        // This is the remainder after whole hours. The hour branch reuses it to derive the minutes
        // and seconds.
        int second = seconds % 3600;
        int hour = 0;
        int minute;
        // For example, 3725 gives hour 1, a remainder of 125, then minute 2 and second 5. Exactly
        // 3600 gives 1, 0, 0.
        if (seconds >= 3600) {
            hour = seconds / 3600;
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second %= 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                }
            } else {
                second = 0;
                minute = 0;
            }
        } else {
            // Below an hour, 125 gives minute 2 and second 5. A negative input stays in this
            // branch and yields negative parts, so -65 gives -1 and -5.
            minute = seconds / 60;
            second = seconds % 60;
            if (second == 0) {
                second = 0;
            }
        }
        return hour + Base64DecryptUtils.decrypt(new byte[]{}, 253) + minute
                + Base64DecryptUtils.decrypt(new byte[]{}, 113) + second
                + HexDecryptUtils.decrypt(new byte[]{}, 171);
    }
}
