/*
 * Stores one event payload through EventCache.saveEvent, notifies the EventDatabase callback of
 * it, logs its category and extras, then asks CloudConfig to schedule dispatch for the payload's
 * type. An exception at any step is logged and skips the remaining steps.
 */
package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event2.EventPayload;
import com.xiaomi.onetrack.util.Logger;

public class EventUploadTask implements Runnable {
    public final EventCache store;
    public final EventPayload payload;
    
    public EventUploadTask(EventCache store, EventPayload payload) {
        this.store = store;
        this.payload = payload;
    }
    
    @Override
    public void run() {
        try {
            EventCache.saveEvent(store, payload);
            // Runs after the save, so the callback only sees payloads whose save returned without
            // an exception.
            EventDatabase.getInstance().notifyCallback(payload);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 209) + payload.getCategory() + Base64DecryptUtils.decrypt(new byte[]{}, 73) + payload.getExtras().toString());
            int type = payload.getType();
            // The dispatch is scheduled per event type, with false passed as the second argument.
            CloudConfig.getInstance().scheduleDispatch(type, false);
        }
        catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 119), e);
        }
    }
}
