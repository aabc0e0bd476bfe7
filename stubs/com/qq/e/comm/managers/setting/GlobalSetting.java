package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ad network SDK's global settings: extra user data (none) and the privacy consent (not given). */
public class GlobalSetting {
    private static final Map<String, String> EXTRA_USER_DATA = new HashMap<>();
    private static boolean agreePrivacyStrategy;

    public static Map<String, String> getExtraUserData() {
        return EXTRA_USER_DATA;
    }

    public static boolean isAgreePrivacyStrategy() {
        return agreePrivacyStrategy;
    }
}
