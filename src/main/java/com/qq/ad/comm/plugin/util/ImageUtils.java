/*
 * Picks image sources from SDK config or fixed strings and loads them into an ImageView through
 * the shared ImageManager singleton. getImageUrl builds a config key from a prefix chosen by ad
 * type, a common suffix and, when z is true, one more suffix, then reads it with a fallback
 * default.
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.image.ImageManager;
import com.qq.e.comm.plugin.model.AdInfo;

public class ImageUtils {
    /**
     * Both size getters pass the SDK version code to MathUtils.compute and differ only in the
     * second argument (15 here, 44 below).
     */
    public static int getSmallSize(){
        return MathUtils.compute(SdkContext.getInstance().getVersionCode(), 15);
    }

    public static int getLargeSize(){
        return MathUtils.compute(SdkContext.getInstance().getVersionCode(), 44);
    }

    // Looks up the image URL for the given ad type in the SDK config.
    public static String getImageUrl(AdType adType, boolean z) {
        String sb;
        String defaultValue;
        // The four full-screen and reward types share one key prefix and default; every other type
        // takes the default branch.
        switch (adType) {
            case INTERSTITIAL3_FULL:
            case REWARDVIDEOAD2:
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case REWARDVIDEOAD:
                sb = Base64DecryptUtils.decrypt(new byte[]{}, 215);
                // With z true both branches use the same default, so ad type changes the default
                // only when z is false.
                defaultValue = z ? Base64DecryptUtils.decrypt(new byte[]{}, 39) : HexDecryptUtils.decrypt(new byte[]{}, 81);
                break;
            default:
                sb = HexDecryptUtils.decrypt(new byte[]{}, 105);
                defaultValue = z ? Base64DecryptUtils.decrypt(new byte[]{}, 39) : HexDecryptUtils.decrypt(new byte[]{}, 217);
                break;
        }
        String str = sb + Base64DecryptUtils.decrypt(new byte[]{}, 66);
        if (z) {
            str = str + HexDecryptUtils.decrypt(new byte[]{}, 85);
        }
        return SdkContext.getInstance().getConfigReader().readValue(str, defaultValue);
    }

    public static void loadImage(ImageView imageView, boolean z) {
        // NATIVEUNIFIEDAD always takes the default branch; unlike loadImageForType, the URL is not
        // checked for empty.
        String url = getImageUrl(AdType.NATIVEUNIFIEDAD, z);
        ImageManager.getInstance().load(url, imageView);
    }

    public static boolean isUrlReady(AdInfo adInfo) {
        // A null ad or empty app id returns false without reading config.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getAppId())) {
            return false;
        }
        // True only when compareValue returns exactly 1.
        return SdkContext.getInstance().getConfigReader().compareValue(Base64DecryptUtils.decrypt(new byte[]{}, 18), adInfo.getExtra(), 0) == 1;
    }

    public static void loadImage(ImageView imageView) {
        loadImage(imageView, false);
    }

    public static void loadImageByStyle(ImageView imageView, int i, boolean z) {
        if (imageView == null) {
            return;
        }
        // Style 2 decodes a bitmap directly and bypasses ImageManager; style 1 picks by z; any
        // other style uses one fixed string.
        if (2 == i) {
            imageView.setImageBitmap(BitmapUtils.decodeBitmap(HexDecryptUtils.decrypt(new byte[]{}, 71)));
            return;
        }
        String str;
        if (1 == i) {
            str = z
                    ? Base64DecryptUtils.decrypt(new byte[]{}, 12)
                    : Base64DecryptUtils.decrypt(new byte[]{}, 61);
        } else {
            str = HexDecryptUtils.decrypt(new byte[]{}, 189);
        }
        ImageManager.getInstance().load(str, imageView);
    }

    public static void loadImageForType(ImageView imageView, AdType adType) {
        loadImageForType(imageView, adType, false);
    }

    public static void loadImageForType(ImageView imageView, AdType adType, boolean z) {
        String url = getImageUrl(adType, z);
        // Skips loading on a null view or empty URL.
        if (imageView != null && !TextUtils.isEmpty(url)) {
            ImageManager.getInstance().load(url, imageView);
        }
    }
}
