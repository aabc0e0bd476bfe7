package ad.agent.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.agent.common.tools.provider.api.AdSourceService;
import ad.agent.core.platform.ActivityTracker;
import ad.agent.core.platform.AdContainer;
import ad.agent.core.platform.AdSource;
import ad.agent.core.platform.AssetReader;
import app.core.cache.store.service.ServiceFactory;
import app.sdk.core.core.config.ConfigValues;

/**
 * The ad module: the ad platforms that the ad sources give, their lifecycle, and the game's ad requests, which
 * each platform loads and opens (a request's outcome reaches the game through its slot).
 */
public class Action2 {
    private static final Action2 INSTANCE = new Action2();
    private final List<AssetReader> platforms = new ArrayList<>();
    private Application application;
    private Activity activity;
    private final HashMap<String, ActivityTracker> requests = new HashMap<>();

    public static Action2 getInstance() {
        return INSTANCE;
    }

    /** Takes the platforms of the registered ad sources and sets each up. */
    public synchronized void init() {
        platforms.clear();
        for (AdSourceService source : ServiceFactory.getInstance().getAll(AdSourceService.class)) {
            platforms.addAll(source.getPlatforms());
        }
        for (AssetReader platform : platforms) {
            platform.loadAdSource(new AdSource(application));
            if (activity != null) {
                platform.init(activity);
            }
        }
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        for (AssetReader platform : platforms) {
            platform.applicationOnCreate(application);
        }
    }

    public void activityOnCreate(Activity activity) {
        this.activity = activity;
        for (AssetReader platform : platforms) {
            platform.init(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        this.activity = activity;
        for (AssetReader platform : platforms) {
            platform.onResume();
        }
    }

    public void activityOnPause(Activity activity) {
        for (AssetReader platform : platforms) {
            platform.onPause();
        }
    }

    public void onActivityDestroy(Activity activity) {
        for (AssetReader platform : platforms) {
            platform.onDestroy();
        }
    }

    /** Each platform opens an ad at the position (its mediation tag id is the setting ad_tag_<position>). */
    public synchronized void openAd(String position, String openType) {
        ActivityTracker tracker = new ActivityTracker(position,
                ConfigValues.getInstance().getValueWithDefault("ad_tag_" + position, ""), openType);
        requests.put(position, tracker);
        if (platforms.isEmpty()) {
            tracker.logWarning("AdModule", "no ad platform");
        }
        for (AssetReader platform : platforms) {
            platform.openAD(tracker, new AdContainer(activity));
        }
    }

    /** Whether the ad last opened at the position has loaded. */
    public synchronized boolean isAdReady(String position) {
        ActivityTracker tracker = requests.get(position);
        return tracker != null && tracker.getSlot().isLoaded();
    }

    public synchronized void closeAd(String position) {
        ActivityTracker tracker = requests.remove(position);
        for (int i = 0; tracker != null && i < platforms.size(); i++) {
            platforms.get(i).closeAD(tracker);
        }
    }
}
