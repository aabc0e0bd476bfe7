/*
 * Clamps a requested ad size to the screen: a non-positive width becomes the full screen width, a
 * negative height becomes 0, and both are capped at the screen size after the screen pixels go
 * through ScreenUtil.toDip.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeCalculator {
    public static Pair<Integer, Integer> calculateAdSize(ADSize adSize, Context context) {
        // A width of -1 passes silently and other non-positive widths only log a warning; neither
        // stops the calculation, and both fall back to the screen width below.
        if (adSize.getWidth() <= 0 && adSize.getWidth() != -1) {
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 188), null);
        }

        if (adSize.getHeight() <= 0 && adSize.getHeight() != -2) {
            GDTLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 70), null);
        }

        int screenWidth = ScreenUtil.toDip(context, ScreenUtil.getScreenWidth(context));
        int screenHeight = ScreenUtil.toDip(context, ScreenUtil.getScreenHeight(context));
        // Any non-positive width, including -1, takes the screen width: a request of 0 on a
        // 360-wide screen gives 360.
        int width = adSize.getWidth() <= 0 ? screenWidth : adSize.getWidth();
        // A height of -2 or any other negative value becomes 0, and 0 is kept as is.
        int height = Math.max(adSize.getHeight(), 0);
        if (width > screenWidth) {
            width = screenWidth;
        }

        if (height > screenHeight) {
            height = screenHeight;
        }

        return new Pair<>(width, height);
    }
}
