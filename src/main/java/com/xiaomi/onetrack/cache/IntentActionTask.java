/*
 * Handles an intent passed in by CacheReceiver. For either of two accepted actions it schedules
 * dispatch through CloudConfig and asks Scheduler to run now; any other action is ignored.
 */
package com.xiaomi.onetrack.cache;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.upload.Scheduler;
import com.xiaomi.onetrack.util.Logger;

public class IntentActionTask implements Runnable {
    public final CacheReceiver host;
    public final Intent intent;
    
    public IntentActionTask(CacheReceiver receiver, Intent intent) {
        host = receiver;
        this.intent = intent;
    }
    
    @Override
    public void run() {

        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82)) || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 179))) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 143), HexDecryptUtils.decrypt(new byte[]{}, 166));
            // The dispatch type is 0 for one specific action string and 2 for any other action
            // that passed the check above.
            int type = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165)) ? 0 : 2;
            CloudConfig.getInstance().scheduleDispatch(type, false);
            Scheduler.getInstance().scheduleNow();
        }
    }
}
