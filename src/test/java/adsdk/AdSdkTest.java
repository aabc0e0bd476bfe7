/*
 * Exercises the SDK's internal components under Robolectric, each through its own entry point,
 * against a loopback HTTP server that setUp starts fresh for every test. The server answers each
 * request with its own path as the body and counts requests in a shared counter. Tests can
 * therefore check both what a download wrote and how many fetches really happened, and paths
 * containing "missing" get a 404 to drive failure branches. Tests needing a host activity launch
 * GameActivity first, and most then drive the main looper so posted or delayed work runs before
 * the assertions. Singletons such as the creative cache and the download manager keep their state
 * across the calls inside a test.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.cache.load.LoadTask;
import com.evsator.GameActivity;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import adsdk.ads.internal.core.common.feed.loader.AdViewModel;
import adsdk.core.common.base.impl.activate.AppInfo;
import adsdk.core.common.base.impl.activate.popup.ActivatePopup;
import adsdk.core.common.base.impl.analytics.AdEntry;
import adsdk.core.internal.impl.base.cache.download.AdHolder2;
import adsdk.core.module.feature.impl.activate.AdData;
import adsdk.internal.core.impl.module.common.error.AdError;
import adsdk.internal.core.impl.module.request.DeviceInfoJson;
import adsdk.internal.core.impl.module.request.model.AdRequestTask;
import adsdk.sdk.core.base.common.download.HttpResponse;
import app.sdk.core.ads.feed.cache.disk.Placeholder;
import app.sdk.core.common.base.state.ActivityTracker;

/** The ad SDK's internals, each job through its own entry, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Robolectric's application, used to build intents, reach the cache directory and inspect
     * started activities and registered receivers.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Counts every request the loopback server handles; JUnit makes a new test instance per
     * method, so each test starts at zero.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back, so tests never depend
        // on a fixed port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // The body is the request path itself, so a downloaded "/creative.png" holds the bytes
            // "/creative.png" and proves which URL was fetched.
            byte[] body = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
            // Any path containing "missing" gets status 404, still with the path as its body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange completes the response; the fixed length from
            // sendResponseHeaders tells the client where the body ends.
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping with no grace period releases the port at once, so the next test's server
        // starts clean.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * setup() creates, starts and resumes the activity, so components that need a foreground
     * activity find one.
     */
    private GameActivity launch() {
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(context, GameActivity.class)).setup().get();
    }

    @Test
    public void aFeedAdLoadAnswersNoAdThroughItsListener() throws Exception {
        // Capacity 3 bounds the recorded callbacks; add throws IllegalStateException if a fourth
        // arrives before the queue is drained.
        final BlockingQueue<String> calls = new ArrayBlockingQueue<>(3);
        new AdViewModel().loadAd("unit-1", new FeedAd.FeedLoadListener() {
            public void onAdRequestSuccess() {
                calls.add("success");
            }

            public void onAdLoadFailed(int code, String message) {
                calls.add("failed " + code);
            }

            public void onAdResourceCached() {
                calls.add("cached");
            }
        });
        // The failure may come from another thread, so poll waits up to five seconds; "failed -1"
        // is the code this load reports when no ad comes back.
        assertEquals("failed -1", calls.poll(5, TimeUnit.SECONDS));
        // A banner shown without an ad still reports its impression once its container shows.
        Activity activity = launch();
        // Giving the container a real 100 by 100 size inside the activity's content is what lets
        // it be laid out and counted as shown.
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(100, 100));
        // A dynamic proxy records every callback by its method name without implementing each
        // method of the interface.
        new AdViewModel().showBanner(activity, container, (FeedAd.FeedInteractionListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FeedAd.FeedInteractionListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        // Advances the main looper's clock by 500 ms, so work posted with a delay up to that long
        // runs before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No timeout here: the show must already have been recorded by the idle above, and "failed
        // -1" was already taken off the queue.
        assertEquals("onAdShow", calls.poll());
    }

    @Test
    public void theRequestQueueRunsTenAtOnceAndTheRestAfterThem() throws Exception {
        // Here DeviceInfoJson acts as the request queue: the assertions show application holding
        // running tasks and adData holding the ones waiting.
        DeviceInfoJson queue = new DeviceInfoJson();
        // One count per task; every request here ends in onFailed, so that callback is the
        // completion signal for all twelve.
        final CountDownLatch answered = new CountDownLatch(12);
        AdRequestTask.Listener listener = new AdRequestTask.Listener() {
            public void onLoaded(List<BaseAdInfo> ads) {
            }

            public void onFailed(AdError error) {
                answered.countDown();
            }
        };
        // Adding and checking inside the queue's monitor holds off any code that synchronizes on
        // the queue, so the sizes are read as addTask left them: 12 tasks split into 10 running
        // and 2 waiting.
        synchronized (queue) {
            for (int i = 0; i < 12; i++) {
                queue.addTask(new AdRequestTask("pos" + i, "0", listener));
            }
            assertEquals(10, queue.application.size());
            assertEquals(2, queue.adData.size());
        }
        // Reaching zero means the two waiting tasks were started after running ones finished and
        // then also failed.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // The latch can reach zero inside the last listener call, before that task leaves the
        // running list, so a short pause lets the removal finish.
        Thread.sleep(100);
        assertTrue(queue.application.isEmpty() && queue.adData.isEmpty());
    }

    @Test
    public void theCreativeCacheDownloadsOnceAndGivesTheLocalPath() throws Exception {
        // The cache is a shared instance, so the listener added here also hears every later load
        // in this test.
        AdHolder2 cache = Placeholder.getInstance();
        final BlockingQueue<String> ends = new ArrayBlockingQueue<>(4);
        cache.addListener(new AdHolder2.Listener() {
            public void onFailed(String key) {
                ends.add("failed " + key);
            }

            public void onLoaded(String key) {
                ends.add("loaded " + key);
            }
        });
        String image = url("/creative.png");
        // The same URL is loaded twice before the first finishes; the single server hit below
        // shows the second load does not fetch again.
        cache.load(image, false);
        cache.load(image, false);
        // Only one "loaded" is expected for the key; the hit count of 1 confirms there was one
        // download.
        assertEquals("loaded " + image, ends.poll(5, TimeUnit.SECONDS));
        assertEquals(1, hits.get());
        String path = cache.getLocalPath(image, false);
        // The file content equals the URL path because the server echoes it, proving the local
        // copy came from this download.
        assertEquals("/creative.png", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));

        // The server answers this path with 404, which must end in onFailed for the same key.
        cache.load(url("/missing.png"), false);
        assertEquals("failed " + url("/missing.png"), ends.poll(5, TimeUnit.SECONDS));
        // A failed download leaves no local path behind, so lookups return null rather than a
        // partial file.
        assertNull(cache.getLocalPath(url("/missing.png"), false));

        // A raw socket with a backlog of one lets the test write the HTTP reply by hand and then
        // watch the connection, which HttpServer hides.
        try (java.net.ServerSocket raw = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            String gone = "http://127.0.0.1:" + raw.getLocalPort() + "/gone.png";
            cache.load(gone, false);
            // accept blocks until the downloader connects for the load started just above.
            try (java.net.Socket client = raw.accept()) {
                // A minimal 404 whose body matches Content-Length 4, so the client can read the
                // whole reply.
                client.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 4\r\n\r\ngone".getBytes(StandardCharsets.UTF_8));
                assertEquals("failed " + gone, ends.poll(5, TimeUnit.SECONDS));
                // A five-second read timeout makes the drain loop fail with a
                // SocketTimeoutException instead of hanging if the connection is left open.
                client.setSoTimeout(5000);
                // The downloader closes the connection after the refusal: the request, then the end of the stream.
                while (client.getInputStream().read() != -1) {
                }
            }
        }
    }

    @Test
    public void anAdsAppIsDownloadedOnceAndItsInstallReported() throws Exception {
        BaseAdInfo ad = new BaseAdInfo();
        // The package name also names the cached file, checked below as com.example.game.apk.
        ad.packageName = "com.example.game";
        ad.actionUrl = url("/game.apk");
        ad.downloadStartTime = System.currentTimeMillis();
        final CountDownLatch done = new CountDownLatch(1);
        // TaskListener supplies empty handlers, so only the callback this test waits on is
        // overridden.
        adsdk.sdk.core.base.common.download.DeviceInfoJson listener = new TaskListener() {
            @Override
            public void onDownloaded(HttpResponse holder) {
                done.countDown();
            }
        };
        // load returns the HttpResponse that tracks this download; its loaded flag is set once the
        // file is written.
        HttpResponse task = adsdk.sdk.core.base.common.download.AdManager.getInstance().load(context, ad, listener);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(task.loaded);
        assertEquals("/game.apk", new String(Files.readAllBytes(new File(context.getCacheDir(), "com.example.game.apk").toPath())));
        // Loading the same ad again is answered from the finished download: the hit count stays at
        // 1.
        adsdk.sdk.core.base.common.download.AdManager.getInstance().load(context, ad, listener);
        assertEquals(1, hits.get());

        // An app whose download failed is tried again for the next caller, who hears how it went.
        ad = new BaseAdInfo();
        ad.packageName = "com.example.gone";
        ad.actionUrl = url("/missing.apk");
        // Two callers in turn: each must hear onError, so a failed download is started again
        // rather than kept as finished.
        for (int caller = 0; caller < 2; caller++) {
            final CountDownLatch failed = new CountDownLatch(1);
            adsdk.sdk.core.base.common.download.AdManager.getInstance().load(context, ad, new TaskListener() {
                @Override
                public void onError(HttpResponse holder, String msg) {
                    failed.countDown();
                }
            });
            // Each caller's error is awaited before the next call, so the second load starts only
            // after the first has failed.
            assertTrue(failed.await(5, TimeUnit.SECONDS));
        }

        // The manifest's receiver (Robolectric drops its data scheme, so it is handed the install directly).
        for (ShadowApplication.Wrapper receiver : shadowOf(context).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)) {
                receiver.broadcastReceiver.onReceive(context,
                        new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
            }
        }
        // The latest "Analytics" log line must name the installed package, showing the receiver
        // reported the install.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(ShadowLog.getLogsForTag("Analytics").size() - 1).msg.contains("com.example.game"));
    }

    @Test
    public void aTemplateAdShowsItsPageOrFailsWithoutOne() {
        launch();
        final List<String> calls = new ArrayList<>();
        TemplateAd.TemplateAdInteractionListener listener = new TemplateAd.TemplateAdInteractionListener() {
            public void onAdShow() {
                calls.add("show");
            }

            public void onAdClick() {
                calls.add("click");
            }

            public void onAdDismissed() {
                calls.add("dismissed");
            }

            public void onAdRenderFailed(int code, String message) {
                calls.add("failed " + code);
            }
        };
        FrameLayout container = new FrameLayout(context);
        BaseAdInfo ad = new BaseAdInfo();
        // The first render has no h5Template and must fail with code 3008 without adding a page.
        new sdk.ad.core.internal.impl.template.loader.AdManager().render(ad, container, listener);
        ad.h5Template = "<html><body>ad</body></html>";
        // With HTML set, the second render builds its page into the same container.
        new sdk.ad.core.internal.impl.template.loader.AdManager().render(ad, container, listener);
        // Runs the work the renders posted, after which the failure and the show have both been
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // The failure is listed before the show, in the order the two renders were started.
        assertEquals("[failed 3008, show]", calls.toString());
        // The rendered page is the container's first child, a WebView.
        assertTrue(container.getChildAt(0) instanceof WebView);
    }

    @Test
    public void aNativeAdReportsItsShowAndClicks() {
        Activity activity = launch();
        final List<String> calls = new ArrayList<>();
        FrameLayout view = new FrameLayout(activity);
        activity.addContentView(view, new FrameLayout.LayoutParams(100, 100));
        adsdk.core.ad.base.common.nativead.impl.AdManager nativeAd = new adsdk.core.ad.base.common.nativead.impl.AdManager();
        BaseAdInfo ad = new BaseAdInfo();
        // The ad info must be set before load, which attaches the listeners to the view.
        nativeAd.setAdInfo(ad);
        nativeAd.load(view, new NativeAd.NativeAdInteractionListener() {
            public void onAdClick() {
                calls.add("click");
            }

            public void onAdShow() {
                calls.add("show");
            }
        });
        // The show is reported after the view has been on screen; 500 ms of looper time lets that
        // delayed report run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The click goes to the listener load installed on the view.
        view.performClick();
        assertEquals("[show, click]", calls.toString());
        // The click records the hosting activity in the ad's launchActivity field.
        assertEquals(activity, ad.launchActivity);
    }

    @Test
    public void aBannerWithoutItsImageFailsToRender() {
        Activity activity = launch();
        final List<String> calls = new ArrayList<>();
        adsdk.core.common.base.impl.ad.banner.AdManager banner = new adsdk.core.common.base.impl.ad.banner.AdManager(
                activity, new AdEntry<>(activity, "banner"));
        // The ad has no image, so rendering must end in onRenderFail rather than success.
        banner.onRenderStart(activity, new BaseAdInfo(), new FrameLayout(activity), 2f, new BannerAd.BannerInteractionListener() {
            public void onAdClick() {
            }

            public void onAdShow() {
            }

            public void onAdDismiss() {
            }

            public void onRenderSuccess() {
                calls.add("success");
            }

            public void onRenderFail(int code, String message) {
                calls.add("failed " + code);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback: failure code 3000 and no onRenderSuccess.
        assertEquals("[failed 3000]", calls.toString());
    }

    @Test
    public void activationPopupsShowOnTheTopActivityAndGoOnTheRegistrysRefresh() {
        launch();
        // The tracker must hold the launched activity, since the popups are shown on the top
        // activity it reports.
        assertNotNull(ActivityTracker.getInstance().getActivity());
        final List<String> calls = new ArrayList<>();
        adsdk.core.module.feature.impl.activate.popup.Placeholder popupA = new adsdk.core.module.feature.impl.activate.popup.Placeholder();
        popupA.showPopup(new AdData("Game", 3000), new adsdk.core.module.feature.impl.activate.popup.AdManager.DismissCallback() {
            public void onOpenClick(View view) {
            }

            public void onCancelClick(View view) {
            }

            public void onShown() {
                calls.add("A shown");
            }

            public void onDismissed() {
                calls.add("A dismissed");
            }
        });
        // a second popup closes the first, whose timer then leaves the second open
        android.app.Dialog first = popupA.popupDialog;
        // A null callback is passed for the second popup; only the first one's calls are recorded.
        popupA.showPopup(new AdData("Game", 60000), null);
        // Four seconds of looper time lets the first popup's 3000 run out while staying below the
        // second's 60000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(first.isShowing());
        assertTrue(popupA.popupDialog.isShowing());
        adsdk.core.common.base.impl.activate.popup.DeviceInfoJson popupB = new adsdk.core.common.base.impl.activate.popup.DeviceInfoJson();
        popupB.show(new AppInfo("Game", null, "https://example.com"), new ActivatePopup.DismissCallback() {
            public void onConfirm(View view) {
            }

            public void onCancel(View view) {
            }

            public void onAttached() {
                calls.add("B attached");
            }

            public void onDetached() {
                calls.add("B detached");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Showing popupB again removes the first one, which reports onDetached.
        popupB.show(new AppInfo("Game", null, "https://example.com"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.toString(), calls.contains("B detached"));
        // The registry's refresh dismisses the popups still open; afterwards popupA drops its
        // dialog, as the final assertion checks.
        app.sdk.core.common.base.state.DeviceInfoJson.getInstance().dispatch(true);
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll checks that every callback happened without fixing their order.
        assertTrue(calls.toString(), calls.containsAll(java.util.Arrays.asList("A shown", "A dismissed", "B attached", "B detached")));
        assertNull(popupA.popupDialog);
    }

    @Test
    public void theVideoCacheKeepsTheNewestFilesAndThoseInUse() throws Exception {
        File root = new File(context.getCacheDir(), "video");
        com.bykv.vk.openvk.component.video.cache.file.VideoCacheManager cache =
                new com.bykv.vk.openvk.component.video.cache.file.VideoCacheManager();
        cache.setRootDir(root.getPath());
        File dir = new File(cache.getFirstCacheDir());
        // Twelve one-byte files whose modification times rise by 1,000,000 ms each: v0 is the
        // oldest at 1,000,000 and v11 the newest at 12,000,000.
        for (int i = 0; i < 12; i++) {
            File f = new File(dir, "v" + i);
            Files.write(f.toPath(), new byte[] {1});
            f.setLastModified(1000000L * (i + 1));
        }
        // A task registered for v0 marks that file as in use, which clean must spare.
        LoadTask.TASKS.put("v0", new LoadTask(new VideoRequest(dir.getPath(), "v0")));
        try {
            assertTrue(cache.isCached(new VideoRequest(dir.getPath(), "v3")));
            cache.clean();
        } finally {
            // TASKS is static, so it is cleared in finally to keep v0's task out of later tests.
            LoadTask.TASKS.clear();
        }
        // Nine of the twelve files remain: v0 stays though oldest because it is in use, v1, the
        // oldest unused file, goes, and v11, the newest, stays.
        assertEquals(9, dir.listFiles().length);
        assertTrue(new File(dir, "v0").exists());
        assertFalse(new File(dir, "v1").exists());
        assertTrue(new File(dir, "v11").exists());
    }

    @Test
    public void theLauncherOpensADeepLinkInTheGivenInstalledApp() {
        // A deep link opened in this installed app's package returns true and starts an activity.
        assertTrue(adsdk.core.common.base.internal.launch.AppLauncherFactory.create()
                .launch(context, "https://example.com/game", context.getPackageName()));
        // The started intent carries the link as its data and is limited to the given package.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals("https://example.com/game", started.getDataString());
        assertEquals(context.getPackageName(), started.getPackage());
        // With no link and a package that is not installed, nothing can open, so launch returns
        // false.
        assertFalse(adsdk.core.common.base.internal.launch.AppLauncherFactory.create()
                .launch(context, null, "com.not.installed"));
    }

    /** A download listener that ignores what a test does not look at. */
    private static class TaskListener implements adsdk.sdk.core.base.common.download.DeviceInfoJson {
        public void onAdShow() {
        }

        public void onProgress(int progress) {
        }

        public void onInstallStart() {
        }

        public void onInstallSuccess() {
        }

        public void application(HttpResponse holder, int hashCode) {
        }

        public void onDownloaded(HttpResponse holder) {
        }

        public void onClick(HttpResponse holder) {
        }

        public void onDownloadProgress(HttpResponse holder, int progress) {
        }

        public void onError(HttpResponse holder, String msg) {
        }
    }
}
