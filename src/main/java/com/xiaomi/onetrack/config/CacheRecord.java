/*
 * Holds one cached track record as plain public fields, filled in by RecordQuery from a database
 * row and rendered as one line by toString.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

/**
 * Track record information in local database
 */
public class CacheRecord {
    public String eventName;
    public long createTime;
    /**
     * RecordQuery does not read this from its own column; it derives it from extras through
     * ConfigManager2.parsePercent.
     */
    public long expireTime;
    public String data;
    public JSONObject extras;
    public int priority;

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[] {}, 37)
                + eventName + "'" + HexDecryptUtils.decrypt(new byte[] {}, 252) + expireTime
                + Base64DecryptUtils.decrypt(new byte[] {}, 104) + createTime
                + HexDecryptUtils.decrypt(new byte[] {}, 8) + data
                + "'" + HexDecryptUtils.decrypt(new byte[] {}, 41) + extras + "'}";
    }
}
