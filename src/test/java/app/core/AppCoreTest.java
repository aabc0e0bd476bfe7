/*
 * Robolectric creates and starts the app's Application before each test, so the first test checks
 * what startup left behind: the service factory's mapping, the one Application object handed to
 * several libraries, and the tracked top activity. The other tests cover the device-id manager,
 * the Placeholder message fan-out on the main looper, the on-disk creative cache and its size
 * bound, the native string lookup, and the shared ad web page. Tests that depend on queued work
 * call drain first, so that work has run before the assertions.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import com.evsator.GameActivity;
import com.market.sdk.utils.AppGlobal;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;
import app.core.cache.store.Placeholder;
import app.core.cache.store.service.ServiceFactory;
import app.core.lib.lib.core.DeviceIdManager;
import app.lifecycle.core.service.module.api.HttpResponse;
import app.lifecycle.impl.LifecycleServiceImpl;
import app.link.AppState;

import app.sdk.core.ads.feed.cache.disk.AdFeedLoader;
import app.sdk.core.common.base.state.ActivityTracker;

/** The app core as the Application starts it: services, startup modules, device id, fan-out, creative cache. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    /**
     * Submitting an empty task and blocking on its Future waits until the executor has run that
     * task, and fails the test with a TimeoutException after five seconds; idling the main looper
     * then runs any messages posted there, including ones the background work posted.
     */
    private static void drain() throws Exception {
        TaskExecutor.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationRunsTheRegisteredServicesAndTheStartupModules() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        drain();
        // The factory must hand out a LifecycleServiceImpl for the HttpResponse interface, which
        // shows that startup registered that mapping.
        assertTrue(ServiceFactory.getInstance().create(HttpResponse.class) instanceof LifecycleServiceImpl);
        // assertSame checks identity: the very Application object, not a wrapper or another
        // context, must reach AppState, the landing-page SDK and the market SDK's globals.
        assertSame(application, AppState.appContext);
        assertSame(application, LandingPageSDK.application);
        assertSame(application, AppGlobal.context);
        // setup() drives the activity through create, start and resume, after which the tracker
        // must report this activity as the current one.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(game, ActivityTracker.getInstance().getActivity());
    }

    @Test
    public void deviceIdComesFromTheGivenIdOrTheDeviceSources() {
        DeviceIdManager ids = DeviceIdManager.getInstance();
        // setId keeps no raw value: the id is the name-based UUID of the given string's bytes, so
        // the same input always gives the same 36-character string.
        ids.setId("first");
        assertEquals(UUID.nameUUIDFromBytes("first".getBytes()).toString(), ids.deviceId);
        // Emptying the id makes computeIds build one from the device sources; only the shape is
        // checked, 36 characters for the id and 32 for its hashed form.
        ids.deviceId = "";
        ids.computeIds();
        assertEquals(36, ids.deviceId.length());
        assertEquals(32, ids.getHashedId().length());
    }

    @Test
    public void fanOutReachesRegisteredListenersLastFirst() {
        List<String> seen = new ArrayList<>();
        // The Placeholder instance serves as a Handler, since Message.obtain takes it as the
        // target, and it keeps a public listeners list.
        Placeholder bus = Placeholder.getInstance();
        // a is added before b, yet the expected order is b7 then a7, so dispatch walks the list
        // from its end.
        bus.listeners.add(msg -> seen.add("a" + msg.what));
        bus.listeners.add(msg -> seen.add("b" + msg.what));
        // sendMessage only queues the message; nothing reaches the listeners until the main looper
        // is idled.
        bus.sendMessage(Message.obtain(bus, 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[b7, a7]", seen.toString());
        // The bus is a shared instance, so its listeners are cleared to keep these lambdas from
        // firing in later tests.
        bus.listeners.clear();
    }

    @Test
    public void creativeCacheKeepsCommittedEntriesWithinItsBound() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "creatives");
        // The bound of 10 is set against the 8-byte values below: one entry fits, but two together
        // (16) exceed it, which drives the eviction at the end.
        AdFeedLoader cache = app.sdk.core.ads.feed.cache.disk.ActivityTracker.open(dir.getPath(), 10);
        // beginEdit gives a file path to write into; the entry becomes readable only after
        // completeEdit with true, and getValue then returns the path of the stored file.
        write(cache.beginEdit("a"), "12345678");
        assertTrue(cache.completeEdit("a", true));
        assertEquals("12345678", new String(Files.readAllBytes(new File(cache.getValue("a")).toPath())));

        write(cache.beginEdit("dropped"), "x");
        // Completing with false still returns true but discards the write, so no entry exists
        // under that key.
        assertTrue(cache.completeEdit("dropped", false));
        assertNull(cache.getValue("dropped"));

        // Back-dating a's file makes it the oldest entry, so when committing b brings the total to
        // 16, over the bound of 10, a is evicted while b stays.
        new File(cache.getValue("a")).setLastModified(1000);
        write(cache.beginEdit("b"), "87654321");
        cache.completeEdit("b", true);
        assertNull(cache.getValue("a"));
        assertFalse(cache.getValue("b") == null);
    }

    @Test
    public void nativeLayerAnswersStringsByCodeAndStaysOffWithoutItsLibrary() {
        // A code resolves to the app string resource of that name, and an unknown code gives an
        // empty string rather than null.
        assertEquals("jrtx", com.telvirix.NativeBridge.getData("app_name"));
        assertEquals("", com.telvirix.NativeBridge.getData("no_such_code"));
        assertSame(RuntimeEnvironment.getApplication(), com.telvirix.NativeBridge.getContext());
        // initNative does not switch the resolver on here, so any key still resolves to an empty
        // string.
        com.example.codec.ValueResolver.initNative();
        assertEquals("", com.example.codec.ValueResolver.resolveValue("key"));
    }

    @Test
    public void sharedAdPageOpensItsAddressUnderItsCloseText() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The main looper is idled afterwards so that any start the call posted there has run.
        app.reader.core.ads.share.AdManager.getInstance().openWebView(game, "https://example.com/ad", "close");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the started intent instead of launching it, so the intent is passed
        // to buildActivity to create the page by hand.
        android.content.Intent opened = shadowOf(game).getNextStartedActivity();
        com.web.WebActivity page = Robolectric.buildActivity(com.web.WebActivity.class, opened).setup().get();
        assertEquals("https://example.com/ad", shadowOf(page.webView).getLastLoadedUrl());
        // The close text sits on a Button that is the first child of the web view's parent, so
        // this check depends on that layout order.
        assertEquals("close", ((android.widget.Button) ((android.view.ViewGroup) page.webView.getParent()).getChildAt(0)).getText());
    }

    /**
     * Replaces any content at the path, and try-with-resources closes the writer, flushing the
     * text before completeEdit commits the entry.
     */
    private static void write(String path, String text) throws Exception {
        try (FileWriter out = new FileWriter(path)) {
            out.write(text);
        }
    }
}
