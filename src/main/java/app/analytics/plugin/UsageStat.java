/*
 * Measures foreground time in whole seconds between onResume and onPause and adds each interval to
 * totals stored in PrefsStore. onResume records a monotonic start time. flush, called from
 * onPause, adds the elapsed seconds to the overall and pending totals. It adds them to the daily
 * total only when a stored date equals today, and to the recent total only when a stored timestamp
 * lies within the past 24 hours. Then it restarts the interval.
 */
package app.analytics.plugin;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.info.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.analytics.core.base.util.PrefsStore;

public class UsageStat {
    public long totalDuration;  //累计使用总时长
    public long dailyDuration;  //当日累计使用时长
    public long recentDuration; //最近1天累计使用时长
    public long pendingDuration;
    public long resumeTime;

    public void onStart(){}

    /**
     * onResume（）记录时间
     */
    public void onResume() {
        resumeTime = DeviceInfo.getElapsedRealtime();
    }

    /**
     * 获取当天日期
     */
    public final String getTodayDate(){
        SimpleDateFormat sdf = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 136), Locale.CHINA);
        long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public void flush() {
        // This is zero until onResume runs, so a flush before any resume records nothing.
        if (resumeTime > 0) {
            long currentTime = DeviceInfo.getElapsedRealtime();
            // Integer division drops the sub-second remainder: 2,500 ms counts as 2 s, and 800 ms
            // counts as 0, in which case nothing is saved.
            long sessionTime = (currentTime - resumeTime)/1000;

            if (sessionTime > 0) {

                pendingDuration += sessionTime;
                totalDuration += sessionTime;
                //存储使用总时长
                PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 38), totalDuration);

                //判断存储日期是否当天
                if(isStoredDateToday()){
                    dailyDuration += sessionTime;
                    PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 242), dailyDuration);
                }

                //判断是否满足最近1天条件
                if(isWithinLastDay()){
                    recentDuration += sessionTime;
                    PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 188), recentDuration);
                }

            }
            // Restarted even when no whole second elapsed, so the next flush measures only from
            // this point.
            resumeTime = DeviceInfo.getElapsedRealtime();
        }
    }


    public void onPause() {
        flush();
    }

    public void onStop() {

    }

    /**
     * 判断是否当天
     */
    public boolean isStoredDateToday(){
        String key = HexDecryptUtils.decrypt(new byte[]{}, 126);
        String storedDate = PrefsStore.getString(key,"");
        return storedDate.equals(getTodayDate());
    }

    /**
     * 判断当前时间距存储的时间戳是否在1天内
     */
    public boolean isWithinLastDay() {
        long lastSavedTimestamp = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[]{}, 225),0L);
        long currentTimestamp = System.currentTimeMillis();

        long oneDayInMillis = 24 * 60 * 60 * 1000; // 一天的毫秒数
        long timeDifference = currentTimestamp - lastSavedTimestamp;
        // A timestamp saved 10 hours ago gives a positive difference under 86,400,000 ms and
        // returns true. A timestamp in the future gives a negative difference and returns false.
        return timeDifference > 0 && timeDifference <= oneDayInMillis;
    }
}
