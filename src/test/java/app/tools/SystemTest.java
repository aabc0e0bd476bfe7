/*
 * Registers fake resolve entries with Robolectric's package manager and checks how the SDK code
 * responds: launching a package's launcher activity, pointing a view link at the app whose filter
 * claims the link's host, and tracking activities through lifecycle callbacks and view contexts.
 */
package app.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.ad.comm.plugin.util.ActivityStateTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import adsdk.core.common.base.internal.launch.DeviceInfoJson;
import app.launcher.AppLauncher;
import app.sdk.core.common.base.state.ActivityTracker;
import app.sdk.core.internal.common.utils.HttpResponse;

/** What the SDK layers ask of the system: launching apps, routing links, tracking activities. */
@RunWith(RobolectricTestRunner.class)
public class SystemTest {

    @Test
    public void appLauncherStartsAnInstalledAppAndRefusesAnUnknownOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("other.game");
        // Only the registered launcher query resolves, so other.game is started, while the
        // unregistered package makes launchApp return false.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info("other.game", null));
        assertTrue(AppLauncher.launchApp(app, "other.game"));
        assertEquals("other.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(AppLauncher.launchApp(app, "not.installed"));
    }

    @Test
    public void linkGoesToTheAppWhoseFilterOwnsItsHost() {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/item"));
        // Both apps answer the same view intent; adData sets the package to the one whose filter
        // names the link's host, so b.shop is chosen over a.browser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info("a.browser", "other.example"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info("b.shop", "shop.example"));
        DeviceInfoJson.adData(view, app);
        assertEquals("b.shop", view.getPackage());
        // An intent with no data has no host, so matchesHost is false even against the shop's own
        // entry.
        assertFalse(DeviceInfoJson.matchesHost(new Intent(Intent.ACTION_VIEW), info("b.shop", "shop.example")));
    }

    /**
     * Fills the fields a package lookup reads (package name on the activity and its application, a
     * class name, a label) plus a VIEW filter; a host also adds the https scheme and that
     * authority with no port.
     */
    private static ResolveInfo info(String pkg, String host) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.nonLocalizedLabel = pkg;
        ri.filter = new IntentFilter(Intent.ACTION_VIEW);
        if (host != null) {
            ri.filter.addDataScheme("https");
            ri.filter.addDataAuthority(host, null);
        }
        return ri;
    }

    @Test
    public void activityStateTrackerMarksTheActivityOpenedAfterAStop() {
        ActivityStateTracker tracker = new ActivityStateTracker();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity a = first.get();
        // The tracker is fed each callback by hand, taking the first activity through a full cycle
        // up to stopped.
        tracker.onActivityCreated(a, null);
        tracker.onActivityStarted(a);
        tracker.onActivityResumed(a);
        tracker.onActivityPaused(a);
        tracker.onActivityStopped(a);
        Activity b = Robolectric.buildActivity(Activity.class).setup().get();
        // When a new activity is created after a stop, it becomes the current one, which the
        // tracker reports by its hash code.
        tracker.onActivityCreated(b, null);
        assertEquals(b.hashCode(), tracker.getCurrentActivityHash());
        tracker.onActivityDestroyed(b);
        // Destroying that activity resets the current hash to 0.
        assertEquals(0, tracker.getCurrentActivityHash());
    }

    @Test
    public void currentActivityAndHostOfAView() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        ActivityTracker.getInstance().setActivity(activity);
        assertSame(activity, ActivityTracker.getInstance().getActivity());

        FrameLayout parent = new FrameLayout(activity);
        // The child is built with the application context, yet the lookup still returns the
        // activity, so it does not rely only on the child's own context; the parent carries the
        // activity.
        TextView child = new TextView(RuntimeEnvironment.getApplication());
        parent.addView(child);
        assertSame(activity, HttpResponse.getActivity(child));
        // A view with no parent and only the application context yields null.
        assertNull(HttpResponse.getActivity(new TextView(RuntimeEnvironment.getApplication())));

        assertFalse(HttpResponse.isFinishingOrDestroyed(activity));
        // After destroy the activity counts as finishing or destroyed, and a null activity is
        // treated the same way.
        controller.pause().stop().destroy();
        assertTrue(HttpResponse.isFinishingOrDestroyed(activity));
        assertTrue(HttpResponse.isFinishingOrDestroyed(null));
    }
}
