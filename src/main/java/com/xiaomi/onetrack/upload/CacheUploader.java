/*
 * Drains cached events from EventDatabase in batches when uploading is allowed. canUpload requires
 * the feature flag not to be disabled, a network connection, and a non-empty table. Each round
 * clears expired rows, queries a batch, and sorts events by HttpClient.checkRedirects on their
 * names into ids to delete or ids to mark uploaded. The run stops when a batch is empty, when a
 * batch is flagged last, or after 21 rounds, and any Throwable ends it with a log entry.
 */
package com.xiaomi.onetrack.upload;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.database.event.EventItem;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.FeatureFlags;

import java.util.ArrayList;
import java.util.Iterator;

public class CacheUploader {
    private static final String tag = null;

    public static void uploadCachedEvents() {
        int count;
        try {
            if (!canUpload()) {
                return;
            }
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{-66, -47, 57, -22, 120, 20, 6, -63, -61, -17, -3, -53, -87, 57, -59, 98}, 229), HexDecryptUtils.decrypt(new byte[]{-61, 29, -117, 21, 26, -56, 85, -105, -90, 86, -83, 29, -110, 18, 74, -22, -18, 106, -12, -26, 30, -90, -58, -87, -4, 27, -50, 2, -44, -29, -13, -27, -112, 107, 70, 116, 80, -49, -14, -38}, 255));
            count = 0;
            // At most 21 batches are processed per run
            while (count <= 20) {
                // Expired rows are removed before every query so that they never appear in a
                // batch.
                EventDatabase.getInstance().clearExpired();
                CacheBatch cacheBatch = EventDatabase.getInstance().queryEvents();
                // A null batch, a null list or an empty list each end the run.
                if (cacheBatch == null || cacheBatch.events == null || cacheBatch.events.size() <= 0) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{-60, -22, -74, 29, 67, -2, 22, -72, -103, 21, -86, 41, -15, 48, 72, -58, 76, -110, -75, -23}, 31), HexDecryptUtils.decrypt(new byte[]{48, 18, -46, 109, 17, -4, 34, -11, -101, 41, -127, 120, 83, 61, 123, 57, -55, 99, -59, 40, 2, -70, 24, -99, -27, -66, 97, 69, -28, -14, 82, -14}, 247));
                    return;
                }
                ArrayList<Integer> staleIds = new ArrayList();
                ArrayList<Integer> uploadedIds = new ArrayList();
                Iterator it = cacheBatch.events.iterator();
                while (it.hasNext()) {
                    EventItem eventItem = (EventItem) it.next();
                    // A true result puts the event's getType value on the delete list, and false
                    // puts it on the mark-uploaded list.
                    boolean isDiscard = HttpClient.checkRedirects(eventItem.getName());
                    int type = eventItem.getType();
                    if (isDiscard) {
                        staleIds.add(Integer.valueOf(type));
                    } else {
                        uploadedIds.add(Integer.valueOf(type));
                    }
                }
                // The size checks skip the database calls when a list is empty.
                if (staleIds.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(staleIds);
                }
                if (uploadedIds.size() > 0) {
                    EventDatabase.getInstance().markUploaded(uploadedIds);
                }
                count++;
                // Lets the loop end on the last batch without another query that would come back
                // empty.
                if (cacheBatch.isLastBatch) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{-87, 70, -67, -53, 53, -27, 62, -10, -8, -104, 63, 101, 41, 32, -110, 106, 37, -2, -99, -16}, 104), Base64DecryptUtils.decrypt(new byte[]{87, -13, -123, 57, -16, -11, -23, 27, -111, 94, 33, -67, -65, -32, 28, 106, 74, 99, 56, -88}, 164));
                    return;
                }
            }
        } catch (Throwable e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{37, -78, -25, -104, 105, -62, -12, 8, -55, -71, -100, 106, -17, -52, 105, -48, -48, -94, -53, 99, -104, -115, 97, 34, 111, -102, -49, 28, 17, -71, -54, 56, 36, -1, -2, 121, -110, -53, 43, -120, 12, 29, -68, 96, 2, 81, 99, 65, 13, 66, -127, -3, -107, 98, 29, -70, -5}, 235), Base64DecryptUtils.decrypt(new byte[]{-109, 46, 92, -23, 17, -122, -58, -65, 98, -5, -6, -116, 70, 95, 65, 53, -107, -56, -13, 125, -97, 64, -3, -6, -61, -107, 86, 69, -126}, 235) + e.getMessage());
        }
    }

    private static boolean canUpload() {
        // The row-count query runs only when the flag is not disabled and a network is connected.
        if (FeatureFlags.isDisabled(Base64DecryptUtils.decrypt(new byte[]{-122, 14, -26, -23, 116, 123, -127, -108, -66, -88, 101, -74, 13, 44, 22, -33, 75, -26, -61}, 250))) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{-85, -2, 77, 75, 127, -30, -50, 13, -121, 75, -109, -44, -120, 11, 75, -65, -111, 4, -28}, 253), HexDecryptUtils.decrypt(new byte[]{65, -110, -34, -58, -8, -12, -92, -44, 86, -50, -127, -9, 126, 77, 0, -7, -126, 97, 80, 31}, 235));
            return false;
        } else if (NetworkUtils.isNetworkConnected()) {
            if (EventDatabase.getInstance().getRowCount() == 0) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{-122, -84, 70, 14, 10, -33, 91, -28, 33, 57, 120, -84, 77, -36, 53, 14, -76, -6, -31, -62, -66}, 214), HexDecryptUtils.decrypt(new byte[]{-77, -31, -20, -115, -86, -3, -111, -119, -89, 96, -52, 58, 38, 125, 122, -112, -1, 29, -93, -120, -22, 49, -102, -13, -77, 120, 10, -42, 13, 103, -96, 7, 35, -118, 96, 53, -1, -17, -41, -5, 97, 91, -7, -11, 101}, 253));
                return false;
            }
            return true;
        } else {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{-84, 93, -33, -123, -74, -74, -108, 102, -107, 73, 104, -76, -83, 17, 49, 89, 79}, 213), HexDecryptUtils.decrypt(new byte[]{35, -2, 15, -72, 77, 114, 53, 102, -95, -1, 78, -1, 57, -70, -48}, 101));
            return false;
        }
    }
}
