/*
 * Passes the binder from the service-connection callback to a thread waiting in getBinder, through
 * an unbounded blocking queue.
 */
package adsdk.core.core.core.core.utils.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdManager implements ServiceConnection {
    public boolean bound = false;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // put on an unbounded LinkedBlockingQueue does not wait for space. If the thread is
            // interrupted, the binder is dropped without notice.
            binders.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    // Blocks until the service is connected; may be called only once
    public IBinder getBinder() throws InterruptedException {
        if (bound) {
            throw new IllegalStateException();
        }
        // bound is set before take, so a second call throws even while the first is still waiting.
        bound = true;
        return binders.take();
    }
}
