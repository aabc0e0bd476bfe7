/*
 * Decides whether an event falls in a sample, either from an explicit numerator and denominator or
 * from a config rate out of 10000.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.core.config.ConfigReader;

import java.util.Random;

/**
 * 一些采样上报的采样逻辑
 */
public class SamplingUtil {

    /**
     * Seeded with the current time, so results differ between runs.
     */
    public static final Random random = new Random(System.currentTimeMillis());

    public static void init(){

    }

    public static boolean isSampled(int numerator, int denominator) {
        if (numerator > 0 && denominator > 0) {
            // nextInt(denominator) is uniform in 0 to denominator minus 1, so the hit chance is
            // numerator/denominator. Example: 10/10000 hits 0.1% of calls, and any numerator of at
            // least 10000 always hits.
            return numerator >= denominator || random.nextInt(denominator) < numerator;
        } else {
            return false;
        }
    }

    public static boolean isHitByConfigRate(){
        ConfigReader configReader = SdkContext.getInstance().getConfig();
        if (configReader != null){
            // 配置缺省时按 10/10000 采样
            int numerator = configReader.getInt(Base64DecryptUtils.decrypt( new byte[]{}, 197), 10);
            // A configured value of 0 or below never samples.
            return isSampled(numerator, 10000);
        } else {
            return false;
        }
    }



}
