package AlriLia.core.internal.impl.base.common;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ads that pages opened from them look up by id. */
public class AdInfoCache {
    public static final Map<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    /** Keeps the ad for the page that opens from it. */
    public static void put(long id, BaseAdInfo adInfo) {
        ADS.put(id, adInfo);
    }
}
