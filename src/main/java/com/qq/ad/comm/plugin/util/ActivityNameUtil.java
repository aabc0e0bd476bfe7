/*
 * Resolves the class names of the ad activities (general, landscape, portrait and reward-video
 * variants) and the download service. Each getter asks CustomPkgConstants first and falls back to
 * a built-in decrypted name only when that returns null.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

// 获取广告相关 Activity 与 Service 的类名，未自定义时返回默认值
public class ActivityNameUtil {

    public static String getAdActivityName(){
        String adName = CustomPkgConstants.getADActivityName();
        // Only null selects the fallback, so an empty string from CustomPkgConstants is returned
        // unchanged; the other getters follow the same rule.
        return adName == null ? Base64DecryptUtils.decrypt( new byte[]{}, 196) : adName;
    }

    public static String getDownloadServiceName(){
        String downloadService = CustomPkgConstants.getDownLoadServiceName();
        // Each fallback depends only on the byte array and number passed to its own decrypt
        // helper, so changing one getter's default cannot affect the others.
        return downloadService == null ? HexDecryptUtils.decrypt( new byte[]{}, 201) : downloadService;
    }

    public static String getLandscapeAdActivityName(){
        String landscapeService = CustomPkgConstants.getLandscapeADActivityName();
        return landscapeService == null ? HexDecryptUtils.decrypt( new byte[]{}, 37) : landscapeService;
    }

    public static String getPortraitAdActivityName(){
        String portraitService = CustomPkgConstants.getPortraitADActivityName();
        return portraitService == null ? HexDecryptUtils.decrypt( new byte[]{}, 197) : portraitService;
    }

    public static String getRewardvideoLandscapeAdActivityName(){
        String rewardvideoLandscape = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
        return rewardvideoLandscape == null ? Base64DecryptUtils.decrypt( new byte[]{}, 20) : rewardvideoLandscape;
    }

    public static String getRewardvideoPortraitAdActivityName(){
        String rewardvideoPortrait = CustomPkgConstants.getRewardvideoPortraitADActivityName();
        return rewardvideoPortrait == null ? HexDecryptUtils.decrypt( new byte[]{}, 72) : rewardvideoPortrait;
    }
}
