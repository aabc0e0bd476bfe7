package com.qq.ad.comm.plugin.util;

/** The larger of a value and its floor. */
public class MathUtils {
    public static int compute(int value, int floor) {
        return Math.max(value, floor);
    }
}
