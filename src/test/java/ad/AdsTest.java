/*
 * Runs the game's ad paths under Robolectric against a launched GameActivity and asserts what each
 * produced. Results arrive as AdEvent objects on the default EventBus and are collected by this
 * test's subscriber only while it is registered. Other tests read private state by reflection,
 * swap in a counting AdFeedLoader, clear the network through the connectivity shadow or lay out a
 * local template view.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evsator.GameActivity;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.agent.core.base.AdItem;
import ad.core.slot.model.AdInfo;
import ad.splash.helper.AdSdkManager;
import ad.template.layout.ScreenOrientationTemplateView;
import adsdk.mimo.wrapper.core.lib.ad.template.view.ListPageView;
import renbezo.sdk.platform.channel.vendor.ad.request.AdRequest;
import ad.splash.helper.RewardVideoManager;
import app.sdk.bridge.AdEvent;

/** The game's ads: a request through the ad module and its platform to the mediation stand-in, and the ad helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Each test gets a fresh list because JUnit builds a new instance per test method.
     */
    private final List<AdEvent> events = new ArrayList<>();

    @Subscribe
    public void on(AdEvent event) {
        events.add(event);
    }

    /**
     * setup drives create, start, postCreate, resume and visible, so the app's start-up and
     * lifecycle hooks have all run before a test acts.
     */
    private GameActivity launch() {
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
    }

    @Test
    public void anAdTheGameOpensComesBackUnwatchedFromTheMediation() {
        GameActivity game = launch();
        // Registering after launch leaves out events posted during start-up.
        EventBus.getDefault().register(this);
        try {
            game.openAd("gift");
            // Runs the tasks queued on the main looper, so results posted there arrive while the
            // test is still registered.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this instance if
            // openAd throws.
            EventBus.getDefault().unregister(this);
        }
        AdEvent result = events.get(events.size() - 1);
        assertEquals("gift", result.positionName);
        assertEquals(3, result.eventType);
        assertEquals(1, result.resultCode);
        // The extra doubles as the assertion message, so a failure shows the text that actually
        // came back.
        assertTrue(result.extra, result.extra.contains("no ad (ad-mediation stand-in)"));
        assertFalse(game.isAdReady("gift"));
    }

    @Test
    public void theFirstResumeOpensTheAppsAdUnlessTheGameHidesAds() {
        EventBus.getDefault().register(this);
        try {
            // The first activity's setup resume should open the splash once; its pause and second
            // resume check that a later resume opens nothing more.
            Robolectric.buildActivity(GameActivity.class).setup().pause().resume();
            // With ads hidden, the second launch must not open a splash either.
            com.evsator.GameSdk.getInstance().setHideAdFlag(1);
            launch();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so the hide flag set through GameSdk.getInstance() does not reach
            // code run after this test.
            com.evsator.GameSdk.getInstance().setHideAdFlag(0);
            EventBus.getDefault().unregister(this);
        }
        List<String> results = new ArrayList<>();
        for (AdEvent event : events) {
            // Only splash results of event type 3 count; other positions and types posted during
            // start-up are skipped.
            if ("splash".equals(event.positionName) && event.eventType == 3) {
                results.add(event.extra);
            }
        }
        // One result means the first resume opened the splash and neither the repeated resume nor
        // the hidden-ads launch added another.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).contains("no ad (ad-mediation stand-in)"));
    }

    @Test
    public void aRewardedVideoThatDoesNotLoadFailsItsSlot() {
        launch();
        EventBus.getDefault().register(this);
        try {
            // The events are read below without idling the looper, so the failure has to be posted
            // during loadAd.
            new RewardVideoManager().loadAd(new AdInfo("bonus", "tag-1", "openAd"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("bonus", events.get(0).positionName);
        assertEquals(1, events.get(0).resultCode);
    }

    @Test
    public void anAdsImageIsLoadedAndItsSizeTracked() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 30 by 20 PNG lets the loader decode a local file URI.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AdItem item = new AdItem("s1", "u1", Collections.singletonList(png.toURI().toString()));
        ad.agent.core.image.AdManager.loadImage(item);
        // Polls at most 250 times with 20 ms sleeps, about 5 seconds, idling the main looper each
        // round, and stops once params gets an entry because the load finishes asynchronously.
        for (int i = 0; i < 250 && item.getParams().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The expected "20" is the bitmap's height, not its width of 30, so the loader must record
        // the height.
        assertEquals("20", item.getParams().get(""));
    }

    @Test
    public void theAdModuleHearsTheGamesActivity() throws Exception {
        GameActivity game = launch();
        // The activity field is private, so it is read by reflection; it must be the launched
        // game, showing that lifecycle tracking reached the ad module.
        java.lang.reflect.Field activity = ad.agent.core.base.Action2.class.getDeclaredField("activity");
        activity.setAccessible(true);
        assertEquals(game, activity.get(ad.agent.core.base.Action2.getInstance()));
    }

    @Test
    public void theDispatcherQueuesAdsUntilTheMediationIsReady() throws Exception {
        launch();
        java.lang.reflect.Field enabled = AdSdkManager.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Forcing the private enabled flag to false makes the manager act as if the mediation were
        // not ready.
        enabled.set(AdSdkManager.getInstance(), false);
        ad.splash.helper.Placeholder dispatcher = new ad.splash.helper.Placeholder();
        java.util.HashMap<String, String> values = new java.util.HashMap<>();
        values.put("position", "home");
        values.put("tag", "t1");
        // While disabled, saving an ad for tag t1 must queue exactly one entry.
        dispatcher.saveAd(new ad.sdk.base.model.AdInfo(values));
        assertEquals(1, dispatcher.listener.size());
        dispatcher.requestAd("t1", "");
        assertTrue(AdSdkManager.getInstance().isEnabled());
        assertEquals(0, dispatcher.listener.size());
        // a report made before the mediation is ready is dispatched once it is
        enabled.set(AdSdkManager.getInstance(), false);
        // A one-slot array lets the anonymous class count calls, since captured locals must be
        // effectively final.
        int[] reported = {0};
        ad.splash.helper.Placeholder reporter = new ad.splash.helper.Placeholder();
        // Swaps the reporter's ConfigDecoder for an AdFeedLoader whose destroyAd only counts.
        reporter.ConfigDecoder = new ad.splash.helper.AdFeedLoader() {
            public void destroyAd(ad.sdk.base.model.AdInfo info) {
                reported[0]++;
            }
        };
        // No requestAd follows, so the dispatch must happen within reportAd itself, and exactly
        // once.
        reporter.reportAd("home", "t2", "cancel", "report");
        assertEquals(1, reported[0]);
    }

    @Test
    public void theVendorRequestGateRefusesWithoutANetwork() {
        launch();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network is what the vendor gate must treat as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // A one-slot array lets the lambda record the model's data; it stays null if onError never
        // runs.
        String[] refused = {null};
        renbezo.sdk.platform.channel.vendor.ad.handler.DeviceInfoJson.getInstance()
                .handle(new AdRequest(model -> refused[0] = model.getData()));
        // onError must run inside handle, before this assertion, with data equal to the empty
        // string rather than DeviceService's "no ad".
        assertEquals("", refused[0]);
    }

    @Test
    public void aTemplateViewLaysOutForEachOrientation() {
        Context context = RuntimeEnvironment.getApplication();
        RelativeLayout row = new RelativeLayout(context);
        MimoTemplateFiveElementsView fiveElements = new MimoTemplateFiveElementsView(context);
        // The five-elements view sits in a RelativeLayout row because setScreenOrientation sizes
        // that parent, whose params the test reads back.
        row.addView(fiveElements);
        ImageView volume = new ImageView(context);
        TemplateView view = new TemplateView(context, fiveElements, volume);
        view.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);
        // Saved before the landscape call replaces the row's params.
        int portrait = row.getLayoutParams().height;
        view.setScreenOrientation(Configuration.ORIENTATION_LANDSCAPE);
        // Expected sizes use the same dp conversion, so the checks hold at any test screen
        // density.
        assertEquals(app.sdk.core.common.display.DisplayUtils.dp(context, 41.45f), portrait);
        assertEquals(app.sdk.core.common.display.DisplayUtils.dp(context, 29.1f), row.getLayoutParams().height);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, view.getOrientation());
        // The cast requires the orientation code to give the volume button RelativeLayout params.
        assertEquals(app.sdk.core.common.display.DisplayUtils.dp(context, 21.8f), ((RelativeLayout.LayoutParams) volume.getLayoutParams()).topMargin);
    }

    /** A template view of the test's own, with the parts that the orientation lays out. */
    private static class TemplateView extends ScreenOrientationTemplateView {
        private final MimoTemplateFiveElementsView fiveElements;
        private final ImageView volume;

        TemplateView(Context context, MimoTemplateFiveElementsView fiveElements, ImageView volume) {
            super(context);
            this.fiveElements = fiveElements;
            this.volume = volume;
        }

        @Override
        public void initViews() {
        }

        @Override
        public MimoTemplateFiveElementsView getFiveElementsView() {
            return fiveElements;
        }

        @Override
        public ImageView getVolumeBtnView() {
            return volume;
        }

        @Override public RelativeLayout getAnimView() { return null; }
        @Override public RewardSkipCountDownView getSkipCountDownView() { return null; }
        @Override public ViewGroup getMainPageView() { return null; }
        @Override public ViewGroup getBottomContentView() { return null; }
        @Override public ViewFlipper getAppIconView() { return null; }
        @Override public TextView getBrandView() { return null; }
        @Override public TextView getSummaryView() { return null; }
        @Override public MimoTemplateScoreView getScoreView() { return null; }
        @Override public ProgressBar getVideoProgressView() { return null; }
        @Override public FrameLayout getImageVideoContainer() { return null; }
        @Override public MimoTemplateAppInfoView getAppInfoView() { return null; }
        @Override public TextView getDspView() { return null; }
        @Override public TextView getDownloadView() { return null; }
        @Override public MimoTemplateMarkView getMarkView() { return null; }
        @Override public ListPageView getEndPageView() { return null; }
    }
}
