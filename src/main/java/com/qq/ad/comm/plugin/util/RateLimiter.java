/*
 * Token bucket that refills continuously at capacity tokens per minute, measured with elapsed
 * realtime. Each call that returns false uses one token. The first call only records the time and
 * returns false without spending a token.
 */
package com.qq.ad.comm.plugin.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class RateLimiter {

    public final int capacity;

    /**
     * -1 marks that isExhausted has not been called yet.
     */
    public long lastTimeMs = -1;
    public double tokens;

    public RateLimiter(int minuteCapacity) {
        this.capacity = minuteCapacity;
        this.tokens = capacity;
    }

    public int getCapacity() {
        return capacity;
    }

    public boolean isExhausted() {
        long last = lastTimeMs;
        long now = SystemClock.elapsedRealtime();
        if (last == -1) {
            lastTimeMs = now;
            return false;
        }

        lastTimeMs = now;

        double interval = now - last;

        // 按经过的时间补充令牌，最多补满 capacity
        double charge = interval * (capacity / 60000.0);
        LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{},169) + tokens + HexDecryptUtils.decrypt(new byte[]{},199) + charge);
        tokens = tokens + charge;
        if (tokens > capacity) {
            tokens = capacity;
        }
        // When exhausted, no token is taken, and the timestamp was already moved forward, so
        // refill counts from this call.
        if (tokens < 1) {
            return true;
        }

        --tokens;

        return false;
    }
}
