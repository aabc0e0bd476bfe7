/*
 * Keeps one receiver per process, builds it with the app's package name, and registers it on the
 * app context when init is first called.
 */
package app.core.sdk.ads.startup.receiver;

import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.link.AppState;
import app.sdk.core.lib.base.receiver.Action2;

/** Registers the receiver of this app's own download and install states. */
public class ReceiverManager {
    private static final ReceiverManager INSTANCE = new ReceiverManager();
    public Action2 receiver;

    public static ReceiverManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        // Because init is synchronized and checks for null, repeated calls register only once.
        if (receiver == null) {
            Context context = AppState.getAppContext();
            receiver = new Action2(context.getPackageName());
            // The action is decoded at run time. The receiver is registered as exported, so other
            // apps can send to it.
            context.registerReceiver(receiver, new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 112)), Context.RECEIVER_EXPORTED);
        }
    }
}
