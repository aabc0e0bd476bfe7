/*
 * Listens for broadcasts and, when an intent's action equals one of two decoded action strings,
 * writes a debug log line describing that action; every other action is ignored. ReceiverRegistry
 * creates one shared instance and registers it for two actions.
 */
package com.xiaomi.onetrack.event2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

public final class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 119)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 200))) {
            String logDescription;
            // The inner comparison only selects which of two log messages is written; any action
            // that passed the outer check but fails this one gets the second message.
            if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
                logDescription = HexDecryptUtils.decrypt(new byte[]{}, 251);
            } else {
                logDescription = Base64DecryptUtils.decrypt(new byte[]{}, 252);
            }
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 127), logDescription);
        }
    }
}
