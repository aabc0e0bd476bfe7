/*
 * Holds millisecond constants for a minute, a second, an hour and a day, and checks whether a
 * timestamp is older than an interval.
 */
package AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils;

/**
 * 时间常量（毫秒）及超时判断
 */

public final class AdManager {

    public static int application = 60 * 1000;
    public static int secondMillis = 1 * 1000;
    public static int dialog = 60 * 60 * 1000;
    public static int ConfigDecoder = 24 * 60 * 60 * 1000;

    // 距 time 已超过 interval 毫秒时返回 true
    public static boolean isExpired(long time, long interval) {
        // The absolute value makes timestamps in the future count as well; with an interval of
        // 60000, a gap of exactly 60000 gives false.
        return Math.abs(System.currentTimeMillis() - time) > interval;
    }
}
