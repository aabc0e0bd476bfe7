/*
 * Classifies an ad by its template type, with no state of its own. One check compares the raw
 * template type string against a fixed set of decoded constants. The other maps the ad to an
 * InterstitialTemplateType and accepts only the four CD variants. Both return false for a null ad.
 */
package app.sdk.core.internal.common.utils;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class Action2 {

    /**
     * 判断广告模板是否受支持
     *
     * @param adInfo 广告信息Bean
     * @return 是否支持
     */
    public static boolean isSupportedTemplate(BaseAdInfo adInfo) {
        // A null ad and an empty template type both count as unsupported, so the comparisons below
        // never run on a null string.
        if (adInfo == null) {
            return false;
        }
        final String templateType = adInfo.getTemplateType();
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }


        // Each candidate is decoded at call time with its own key, and equals is called on the
        // known non-empty templateType. Matching is exact and case-sensitive, and the first equal
        // candidate returns true.
        if (templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 222))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 174))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 188))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 0))
                || templateType.equals(HexDecryptUtils.decrypt(new byte[]{}, 128))
                || templateType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 58))) {
            return true;
        }

        return false;
    }


    public static boolean isCdTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }

        InterstitialTemplateType templateType = InterstitialTemplateType.typeOf(adInfo);
        // A null from typeOf is treated as not CD; the check is also needed because switching on a
        // null enum throws NullPointerException.
        if (templateType == null) {
            return false;
        }
        // Horizontal and default variants of CD also count; every other enum value falls to false.
        switch (templateType) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

}
