/*
 * Computes integer bitmasks of capability flags for ad requests. buildAdFlags starts from
 * buildPositionFlags for the ad's position id, then ORs in bits that depend on settings, device
 * mode, the ad's marked state, its ad type, and splash support together with user data.
 * buildFlagsWithUserInfo builds a similar mask from a position id alone. isSpecialAdType fills the
 * static allowedTypes set from a settings string on its first call, and later calls reuse that
 * set.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.manager.SdkContext;
import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.display.FullScreenChecker;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Util;
import com.qq.e.comm.plugin.feature.FeatureSwitch;
import com.qq.e.comm.plugin.splash.SplashUtil;

import java.util.HashSet;

public class AdFlags {
  /**
   * Null until the first isSpecialAdType call, then kept for the life of the class, so a later
   * settings change is not picked up; a parse error leaves whatever entries were added before it.
   */
  public static HashSet<Integer> allowedTypes;

  public AdFlags() {
  }

  public static int buildAdFlags(AdInfo adInfo) {
    int buildPositionFlags = buildPositionFlags(adInfo.getPosId());
    // z is true only when this setting is exactly 1; its default is 0.
    boolean z = SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 190), 0) == 1;
    // Outer gate with default 1: bit 1 is considered unless the setting holds another value; when
    // z is true, bit 1 is set without looking at the device mode.
    if (SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 209), 1) == 1) {
      if (!z) {
        String q = SdkContext.getInstance().getDeviceStatus().getMode();
        if (HexDecryptUtils.decrypt(new byte[]{}, 145).equals(q)) {
          buildPositionFlags |= 1;
        }
      } else {
        buildPositionFlags |= 1;
      }
    }
    if (adInfo.isMarked()) {
      buildPositionFlags |= 2;
    }
    if (isSpecialAdType(adInfo.getAdType())) {
      buildPositionFlags |= 64;
    }

    // Bit 2048 needs both splash support for this ad and isUserDataValid.
    if (SplashUtil.isSupported(adInfo) && isUserDataValid()) {
      buildPositionFlags |= 2048;
    }

    return buildPositionFlags;
  }

  public static int buildPositionFlags(String str) {
    // The base 60 sets bits 4, 8, 16 and 32, and the per-position switch adds 128. With the switch
    // on and all later checks false, the result is 188|512|1024|8192|16384 = 26300.
    int i2 = 60;
    if (isSwitchEnabled(str)) {
      i2 = 188;
    }
    int i5 = i2 | 512 | 1024;
    if (Interstitial3Util.isEnabled(str)) {
      i5 |= 4096;
    }
    i5 |= 8192 | 16384;
    if (FeatureSwitch.isEnabled(true)) {
      i5 |= 32768;
    }
    if (FullScreenChecker.isFullScreen(SdkContext.getInstance().getAppContext())) {
      i5 |= 65536;
    }
    return i5;
  }

  public static boolean isUserDataValid() {
    // If the key is absent, str is null and equals returns false, so missing data counts as valid.
    String str = (String) GlobalSetting.getExtraUserData().get(Base64DecryptUtils.decrypt(new byte[]{}, 76));
    return !HexDecryptUtils.decrypt(new byte[]{}, 115).equals(str);
  }

  public static boolean isSpecialAdType(int i) {
    if (allowedTypes == null) {
      allowedTypes = new HashSet<>();
      try {
        String b2 = SdkContext.getInstance().getSettings()
            .getString(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 62));
        // Each piece must parse as an int; the first NumberFormatException stops the loop and is
        // only logged.
        for (String type : b2.split(HexDecryptUtils.decrypt(new byte[]{}, 156))) {
          allowedTypes.add(Integer.parseInt(type));
        }
      } catch (Exception e2) {
        LogUtil.log(e2.getMessage(), e2);
      }
    }
    // True for any configured type and also for the six listed AdType values, even when the
    // configured set is empty.
    return !allowedTypes.isEmpty() && allowedTypes.contains(Integer.valueOf(i)) || i == AdType.EXPRESS2.getValue() || i == AdType.NATIVEUNIFIEDAD.getValue() || i == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getValue() || i == AdType.INTERSTITIAL3_FULL.getValue() || i == AdType.REWARDVIDEOAD.getValue() || i == AdType.REWARDVIDEOAD2.getValue();
  }

  /**
   * Unlike buildAdFlags, the mode check here has no settings gate, bit 64 is always set, and bit
   * 2048 depends only on user data.
   */
  public static int buildFlagsWithUserInfo(String str) {
    int buildPositionFlags = buildPositionFlags(str);
    String q = SdkContext.getInstance().getDeviceStatus().getMode();

    if (Base64DecryptUtils.decrypt(new byte[]{}, 101).equals(q)) {
      buildPositionFlags |= 1;
    }

    int i = buildPositionFlags | 64;
    if (isUserDataValid()) {
      i |= 2048;
    }
    return i;
  }

  public static boolean isSwitchEnabled(String str) {
    // Per-position integer setting with default 1, so the switch is on unless a position sets
    // another value.
    return SdkContext.getInstance().getSettings()
        .getIntegerForPosId(HexDecryptUtils.decrypt(new byte[]{}, 230), str, 1) == 1;
  }
}
