/*
 * Checks the analytics pieces: the service registered for AnalyticsService, the dispatcher's
 * first-launch mark, the event reporter's counting, the usage timer and the stats agents' logged
 * calls. Most assertions read the shared "analytics_prefs" store, so a value one component writes
 * can be checked there; others read the log Robolectric captures.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evsator.GameActivity;
import com.milevio.StatsAgent;
import com.xiaomi.onetrack.config.TrackConfig;
import com.y.lqi.AnalyticsDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.analytics.plugin.EventReporter;
import app.analytics.plugin.LifecycleAdapter;
import app.analytics.plugin.UsageStat;
import app.core.cache.store.service.ServiceFactory;
import sdk.core.common.base.registry.keys.AnalyticsService;

/** The game's analytics: the dispatcher started with the app, events to the behaviour reporter, the usage time. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Every store check reads this same private preference file.
     */
    private static SharedPreferences stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("analytics_prefs", Context.MODE_PRIVATE);
    }

    @Test
    public void theAnalyticsHookIsRegisteredAndItsDispatcherMarksTheFirstLaunch() {
        // The first registered AnalyticsService must be a LifecycleAdapter.
        assertTrue(ServiceFactory.getInstance().getAll(AnalyticsService.class).get(0) instanceof LifecycleAdapter);
        new AnalyticsDispatcher().init(RuntimeEnvironment.getApplication());
        // A first init stores 1 in the preference file.
        assertEquals(1, stored().getInt("", 0));
    }

    @Test
    public void aGameEventReachesTheBehaviourReporterWhichCountsIt() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
        // A one-element array lets the lambda below keep the last properties it saw, since
        // captured locals must be effectively final.
        HashMap<String, String>[] seen = new HashMap[1];
        EventReporter.getInstance().setEventNames(new ArrayList<>(Collections.singletonList("")));
        // The usage record receives each reported event's properties.
        EventReporter.getInstance().setUsageRecord((name, props) -> seen[0] = props);
        HashMap<String, String> params = new HashMap<>();
        params.put("", "coin");
        game.TJCustomEvent("", params);
        game.TJCustomEvent("", params);
        // the reporter's count and its condition counter are kept under the same (hidden, so empty) prefix
        assertEquals(4, stored().getInt("coin", 0));
        assertEquals("coin", seen[0].get(""));
        game.startLevel("3");
        game.finishLevel("3", "win");
        shadowOf(Looper.getMainLooper()).idle();
        long reported = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Level "3" with a null second value logs "3null"; one line per level call gives 2.
            reported += "3null".equals(item.msg) ? 1 : 0;
        }
        assertEquals(2, reported);
    }

    @Test
    public void theTrackerWaitsForTheNetworkAndAsksNoOaidOnTheMainThread() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)).setup().get();
        // No OAID is fetched on the main thread, so the activity reports an empty one.
        assertEquals("", game.getOaid());
        assertFalse(TrackConfig.canTrack());
        // With tracking held back, getInterval(0) gives 1000.
        assertEquals(1000, TrackConfig.getInterval(0));
    }

    @Test
    public void usageTimeAddsUpBetweenResumeAndPause() {
        UsageStat usage = new UsageStat();
        usage.onResume();
        // Advancing Robolectric's clock by five seconds is the time measured between resume and
        // pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        usage.onPause();
        assertEquals(5, usage.totalDuration);
        // The same five seconds is also saved to the store as a long.
        assertEquals(5L, stored().getLong("", 0));
    }

    @Test
    public void theAgentsHandTheirEventsToUmeng() {
        StatsAgent stats = new StatsAgent();
        stats.init(RuntimeEnvironment.getApplication());
        // The int 60 is logged as a double, "coin 60.0".
        stats.pay(6.0, 60, 3);
        stats.event(RuntimeEnvironment.getApplication(), "win");
        HashMap<String, String> params = new HashMap<>();
        params.put("level", "7");
        new com.talmetec.AnalyticsAgent().trackEvent(RuntimeEnvironment.getApplication(), "boss", params);
        java.util.List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Umeng")) {
            sent.add(item.msg);
        }
        assertTrue(sent.toString(), sent.contains("pay 6.0 coin 60.0 source 23"));
        assertTrue(sent.toString(), sent.contains("event win null"));
        // Index 2 relies on init logging nothing under this tag, with pay and win at 0 and 1; the
        // map's entry order is not fixed, so its content is checked with contains.
        assertTrue(sent.toString(), sent.get(2).startsWith("event boss {"));
        assertTrue(sent.toString(), sent.get(2).contains("level=7"));
    }
}
