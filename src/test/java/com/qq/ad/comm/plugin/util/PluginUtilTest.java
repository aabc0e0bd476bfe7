/*
 * Exercises the ad plug-in's helpers under Robolectric: startup through SdkInitializer, activity
 * and foreground tracking, orientation locking, ad flags, ad parsing and filtering, report and
 * HTTP sending, the file cache, image loading, device checks and signatures. setUp gives
 * SdkContext the application and an empty config, so a test works from defaults unless it calls
 * init again. setUp also opens a JDK HttpServer on a free local port. The server records each
 * request's URI and X-Ad header in a bounded queue and answers 204 with no body, so network tests
 * poll that queue with a timeout.
 */
package com.qq.ad.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.widget.ImageView;

import com.qq.e.comm.plugin.ad.AdListener;
import com.qq.e.comm.plugin.ad.AdParams;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.event.AdRequestContext;
import com.qq.e.comm.plugin.image.EndRecordInfo;
import com.qq.e.comm.plugin.image.ImageLoadTask;
import com.qq.e.comm.plugin.image.ImageRequest;
import com.qq.e.comm.plugin.net.HttpCallback;
import com.qq.e.comm.plugin.net.http.HttpRequest;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

/**
 * The ad network plug-in's jobs from its start, SdkInitializer.initSdk with a config; its setting names are hidden
 * strings that read as "", so a config's "" entry is every setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds at most ten recorded requests; add throws IllegalStateException on an eleventh.
     */
    private final BlockingQueue<String> requests = new ArrayBlockingQueue<>(10);
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        SdkContext.getInstance().init(app, new JSONObject());
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A missing X-Ad header is recorded as "null", because string concatenation turns the
            // null from getFirst into that text.
            requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Ad"));
            // A length of -1 means the response has no body, as a 204 requires.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void bootstrapRegistersTrackersAndSetsState() throws Exception {
        // After initSdk the context is the application, and activities created afterwards are
        // tracked: a resumed one is stored as RESUME under its task id and hash code, and the
        // monitor reports foreground.
        SdkInitializer.initSdk(app, new JSONObject("{\"\":1}"));
        assertSame(app, SdkContext.getInstance().getContext());

        Activity activity = Robolectric.buildActivity(Activity.class).create().start().resume().get();
        assertEquals(Integer.valueOf(ActivityStateTracker.ActivityState.RESUME),
                ActivityStateTracker.getInstance().activityStates.get(activity.getTaskId()).get(activity.hashCode()));
        assertTrue(ForegroundMonitor.getInstance().isInForeground());
    }

    @Test
    public void foregroundMonitorRunsTimedTaskOnlyInForeground() {
        // A new monitor is used instead of the shared instance, so its task list starts empty.
        ForegroundMonitor monitor = new ForegroundMonitor();
        monitor.init(app);
        final int[] runs = {0};
        ForegroundMonitor.TimedTask task = new ForegroundMonitor.TimedTask() {
            public void execute() {
                runs[0]++;
            }

            public boolean shouldRemoveOnStop() {
                return true;
            }

            public boolean shouldRemoveOnBackground() {
                return false;
            }
        };
        // With no activity started, the task is refused.
        assertFalse(monitor.postTimedTask(task));

        // Once an activity is started, the task is accepted, runs once at 2000 ms of looper time
        // but not at 1999, and then leaves the task list.
        ActivityController<Activity> shown = Robolectric.buildActivity(Activity.class).create().start();
        assertTrue(monitor.postTimedTask(task));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs[0]);
        assertTrue(monitor.tasks.isEmpty());

        // A task that goes when every page stops is not run when its time comes.
        assertTrue(monitor.postTimedTask(task));
        // Because the task's shouldRemoveOnStop returns true, stopping the only started activity
        // removes it, and the run count stays at 1 after its time has passed.
        shown.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, runs[0]);
    }

    @Test
    public void orientationLockPinsCurrentOrientationAndRestoresIt() {
        Activity free = Robolectric.buildActivity(Activity.class).create().get();
        Activity fixed = Robolectric.buildActivity(Activity.class).create().get();
        fixed.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        OrientationLocker locker = new OrientationLocker();

        // An activity with no requested orientation is pinned to the current one, portrait here,
        // while an activity already set to landscape keeps landscape.
        locker.lockOrientation(free);
        locker.lockOrientation(fixed);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, free.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fixed.getRequestedOrientation());

        // Restoring puts back each saved value, unspecified for the free activity, and then
        // forgets them all.
        locker.restoreOrientations();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, free.getRequestedOrientation());
        assertTrue(locker.activityOrientations.isEmpty());
    }

    @Test
    public void adFlagsForPositionFollowTheSettings() throws Exception {
        // With the empty config from setUp the flags are this base plus 128 and 32768; with "" set
        // to 0, feature set to 0 and a position entry of Interstitial3Util 1, they become the base
        // plus 4096.
        int base = 60 | 512 | 1024 | 8192 | 16384;
        assertEquals(base | 128 | 32768, AdFlags.buildPositionFlags("pos"));

        SdkContext.getInstance().init(app, new JSONObject("{\"\":0,\"feature\":0,\"pos\":{\"Interstitial3Util\":1}}"));
        assertEquals(base | 4096, AdFlags.buildPositionFlags("pos"));
    }

    @Test
    public void adJsonParsedAndInstalledAppAdsFilteredOut() throws Exception {
        AdRequestContext request = new AdRequestContext();
        // A non-object value under "" gives the pair 5004/2001, and an object without the position
        // gives 5004/2003; a full response gives 2000/2000.
        assertEquals(Pair.create(5004, 2001),
                PluginAdUtils.parseAdArray(new JSONObject("{\"\":3}"), "pos", request, false).second);
        assertEquals(Pair.create(5004, 2003),
                PluginAdUtils.parseAdArray(new JSONObject("{\"\":{}}"), "pos", request, false).second);

        // The first ad names this app's own package, which is installed by definition, and the
        // second names no package.
        JSONObject installed = new JSONObject().put("packageName", app.getPackageName()).put("", 1);
        JSONObject plain = new JSONObject().put("id", 2);
        JSONObject response = new JSONObject().put("", new JSONObject().put("pos",
                new JSONObject().put("", new JSONArray().put(installed).put(plain))));
        Pair<JSONArray, Pair<Integer, Integer>> parsed = PluginAdUtils.parseAdArray(response, "pos", request, false);
        assertEquals(Pair.create(2000, 2000), parsed.second);

        boolean[] handled = new boolean[2];
        // Filtering drops the installed app's ad and keeps the plain one, and writes true into
        // slot 0 and false into slot 1 of handled.
        List<JSONObject> ads = PluginAdUtils.filterAdsWithFlags(parsed.first,
                new AdListener("pos", AdType.NATIVEUNIFIEDAD), "pos", handled);
        assertEquals(Collections.singletonList(plain), ads);
        assertTrue(handled[0]);
        assertFalse(handled[1]);
        // a listener of no ad type, all of whose ads are filtered out, gets none
        assertEquals(Collections.emptyList(), PluginAdUtils.filterAdsWithFlags(new JSONArray().put(installed),
                new AdListener("pos", null), "pos", null));
    }

    @Test
    public void reportUrlOfAnAdIsSentToTheServer() throws Exception {
        // Params of 2 send the URL found under ""; params of 1 send nothing, which the short poll
        // below confirms by getting null.
        ReportHelper.reportFromObject(new AdParams(2), new JSONObject().put("", url("/report?ad=7")));
        // The header part reads "null" because a report carries no X-Ad header.
        assertEquals("/report?ad=7 null", requests.poll(5, TimeUnit.SECONDS));

        ReportHelper.reportFromObject(new AdParams(1), new JSONObject().put("", url("/skipped")));
        assertNull(requests.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void httpGetSendsHeadersAndAnswersTheCallback() throws Exception {
        final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(2);
        // The given header is sent, so the server records "/get 1", and the callback receives
        // status 204; an exception would put -1 in the queue instead.
        HttpRequestUtil.sendGetWithHeaders(url("/get"), false, Collections.singletonMap("X-Ad", "1"),
                new HttpCallback() {
                    public void onResponse(HttpRequest task, HttpResponse result) {
                        codes.add(result.getStatusCode());
                    }

                    public void onException(Exception ex) {
                        codes.add(-1);
                    }
                });
        assertEquals("/get 1", requests.poll(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(204), codes.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void fileCacheWritesSizesAndTrimsOnlyExpiredFiles() throws Exception {
        SdkContext.getInstance().init(app, new JSONObject("{\"\":1}"));
        File dir = FileCacheUtils.getSdkSubDir();
        File old = new File(dir, "old");
        File fresh = new File(dir, "fresh");
        // Each file is 1 MiB of a single letter, so the size check of 2 << 20 holds only while the
        // sdk folder has no other files.
        assertTrue(FileCacheUtils.writeStringToFile(old, new String(new char[1 << 20]).replace('\0', 'a')));
        assertTrue(FileCacheUtils.writeStringToFile(fresh, new String(new char[1 << 20]).replace('\0', 'b')));
        // Backdating one file by two hours makes trimCache treat it as expired, while the fresh
        // file stays.
        old.setLastModified(System.currentTimeMillis() - 2 * 3600 * 1000L);
        assertEquals(2 << 20, FileCacheUtils.getFolderSize(dir));

        new FileCacheCleaner().trimCache();
        assertFalse(old.exists());
        assertEquals('b', FileCacheUtils.readFileToString(fresh).charAt(0));
        // a file moved where renaming fails (into a folder not made yet) is copied there
        File moved = new File(dir, "later/fresh");
        // moveFile reports true and the source file no longer exists afterwards.
        assertTrue(FileCacheUtils.moveFile(fresh, moved));
        assertFalse(fresh.exists());
        assertEquals('b', FileCacheUtils.readFileToString(moved).charAt(0));
    }

    @Test
    public void imageFromFileUrlIsShownInTheViewOrItsLoadFails() throws Exception {
        File png = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8 by 6 PNG is written, and its width of 8 is checked after loading.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final BlockingQueue<Object> ends = new ArrayBlockingQueue<>(2);
        EndRecordInfo listener = new EndRecordInfo() {
            public void onComplete(String url, ImageView view, ImageRequest request) {
                ends.add(url);
            }

            public void onFailed(String url, int code, Exception e) {
                ends.add(code);
            }
        };
        ImageView view = new ImageView(app);
        String url = png.toURI().toString();
        // run executes on this thread, so the listener has already been called when poll runs, and
        // poll needs no timeout.
        new ImageLoadTask(url, view, listener, false, false, null).run();
        assertEquals(url, ends.poll());
        assertEquals(8, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // A file that does not exist fails with code 1.
        new ImageLoadTask(url + ".missing", new ImageView(app), listener, false, false, null).run();
        assertEquals(1, ends.poll());
    }

    @Test
    public void deviceAndAppInfoAnswered() {
        // The test application's own package counts as the host package and is not a system app.
        assertTrue(AppUtil.isHostPackage(app));
        assertFalse(AppUtil.isSystemApp(app));
        // An extra of 5 counts as charging, 3 does not, and a null intent is treated as not
        // charging.
        assertTrue(DeviceInfo.isBatteryCharging(new Intent().putExtra("", 5)));
        assertFalse(DeviceInfo.isBatteryCharging(new Intent().putExtra("", 3)));
        assertFalse(DeviceInfo.isBatteryCharging(null));
    }

    @Test
    public void signatureOfATestKeyIsNotAcceptedSinceTheBuiltInKeyIsHidden() throws Exception {
        // A new RSA key signs "base" by private-key encryption with PKCS#1 padding, then Base64;
        // the verifier has no key loaded and rejects it, and encryptToBase64 returns "".
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        String signature = Base64.encodeToString(cipher.doFinal("base".getBytes()), Base64.DEFAULT);

        SignatureVerifier verifier = new SignatureVerifier();
        assertFalse(verifier.keyLoaded);
        assertFalse(verifier.verify(signature, "base"));
        assertEquals("", RsaUtil.encryptToBase64("base"));
    }
}
