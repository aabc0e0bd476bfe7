/*
 * Checks that three executors run posted tasks on threads other than the main looper's, and that
 * TaskExecutor gives its thread a raised priority. The binder test drives the AIDL proxies over
 * local binders: a stub implementation with fixed answers for the provider service, and Binder
 * subclasses whose onTransact writes the reply that the control and identity proxies read.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.xiaomi.onetrack.cache.AsyncExecutor;
import com.xiaomi.onetrack.database.executor.BackgroundExecutor;
import com.xiaomi.onetrack.util.oaid.aidl.IIdentityService;
import com.xiaomi.onetrack.util.oaid.aidl.IProviderService;
import com.xiaomi.onetrack.util.oaid.aidl.OaidControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;

/** Work handed to background threads, and the binder client of the device-id service. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void executorsRunPostedWorkOffTheMainThread() throws Exception {
        // Each task records its thread before counting down, and a latch countdown happens-before
        // the return of await, so the writes to seen are visible once await succeeds.
        CountDownLatch done = new CountDownLatch(3);
        Thread main = Looper.getMainLooper().getThread();
        Thread[] seen = new Thread[3];
        AsyncExecutor.post(() -> { seen[0] = Thread.currentThread(); done.countDown(); });
        BackgroundExecutor.post(() -> { seen[1] = Thread.currentThread(); done.countDown(); });
        TaskExecutor.executor.execute(() -> { seen[2] = Thread.currentThread(); done.countDown(); });
        // await returns false if any of the three tasks has not run within five seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        for (Thread t : seen) {
            assertNotSame(main, t);
        }
        // Only the TaskExecutor thread's priority is checked: NORM_PRIORITY + 2, that is 7.
        assertEquals(Thread.NORM_PRIORITY + 2, seen[2].getPriority());
    }

    @Test
    public void providerServiceProxyReadsIdsThroughTheBinder() {
        // Each method of the stub is overridden with a fixed answer, and asBinder returns the stub
        // itself, so the proxy built over it should get exactly these answers back.
        IProviderService.ProviderServiceStub service = new IProviderService.ProviderServiceStub() {
            public String getOaid() { return "oaid-1"; }
            public String getVaid() { return "vaid-1"; }
            public boolean isSupported() { return true; }
            public String getOaidForPackage(String pkg) { return "oaid-" + pkg; }
            public String getVaidForPackage(String pkg) { return "vaid-" + pkg; }
            public android.os.IBinder asBinder() { return this; }
        };
        IProviderService client = new IProviderService.ProviderServiceStub.ProviderServiceProxy(service);
        assertEquals("oaid-1", client.getOaid());
        assertEquals("vaid-1", client.getVaid());
        assertTrue(client.isSupported());
        // The per-package call must carry its argument through: "oaid-" followed by the package
        // name.
        assertEquals("oaid-com.x", client.getOaidForPackage("com.x"));
        // the id-control service's nonzero answer is "supported"
        android.os.Binder control = new android.os.Binder() {
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                // The exception header is written before the result because an AIDL proxy reads
                // that header from the reply before it reads the value.
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
        };
        assertTrue(new OaidControl.OaidControlStub.OaidControlProxy(control).isSupported());
        // the identity service answers its second call, limit tracking, with nonzero for "limited"
        int[] limited = {1};
        // limited is a one-element array so that the anonymous Binder sees later changes to it;
        // any code other than 2 is answered with an id string.
        android.os.Binder identity = new android.os.Binder() {
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 2) {
                    reply.writeInt(limited[0]);
                } else {
                    reply.writeString("oaid-1");
                }
                return true;
            }
        };
        IIdentityService ids = new IIdentityService.IdentityServiceProxy(identity);
        assertTrue(ids.isLimitTrackingEnabled());
        // Flipping the answer to 0 shows that the proxy reads the int again on each call rather
        // than caching it.
        limited[0] = 0;
        assertFalse(ids.isLimitTrackingEnabled());
    }
}
