/*
 * Maps an ad type to a per-placement integer setting read from the SDK config, falling back to 50
 * when the type has no mapped key or the placement sets no value.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.adtype.AdType;
import com.qq.e.comm.plugin.core.SdkContext;

public class AdConfigUtils
{
    public  static int getAdConfigValue(AdType adType, String posId)
    {
        String configTypeNames;
        // Related ad types share one key; for example NATIVEUNIFIEDAD and EXPRESS2 read the same
        // setting, and any unlisted type returns 50 without consulting the config.
        switch (adType)
        {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
            case EXPRESS2:
                configTypeNames = Base64DecryptUtils.decrypt(new byte[]{}, 204);
                break;
            case UNIFIED_BANNER:
            case Banner2:
                configTypeNames = HexDecryptUtils.decrypt(new byte[]{}, 27);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                configTypeNames = Base64DecryptUtils.decrypt(new byte[]{}, 235);
                break;
            default:
                return 50;
        }
        return SdkContext.getInstance().getSdkConfig().getIntForPlacement(configTypeNames, posId, 50);
    }
}
