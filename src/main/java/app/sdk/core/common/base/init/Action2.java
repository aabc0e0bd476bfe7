/*
 * Instantiates a fixed, lazily built list of AppModule classes by reflection and hands each
 * instance's init(Application) call either to ThreadRunner or to the shared TaskExecutor pool,
 * depending on isEnabled(). initModules is the entry point, getModules supplies the list, and
 * runOnUi and runOnExecutor wrap the init call in a Runnable. A class that fails to instantiate is
 * logged and skipped, so the remaining modules still start.
 */
package app.sdk.core.common.base.init;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;
import app.core.sdk.ads.startup.module.ActivityTracker;
import app.core.sdk.ads.startup.module.AdFeedLoader;
import app.core.sdk.ads.startup.module.AdHolder2;
import app.core.sdk.ads.startup.module.AdManager;
import app.core.sdk.ads.startup.module.AdSource;
import app.core.sdk.ads.startup.module.AppModule;
import app.core.sdk.ads.startup.module.DeviceInfoJson;
import app.core.sdk.ads.startup.module.HttpResponse;
import app.link.Logger;
import app.sdk.core.common.util.ThreadRunner;

public class Action2 {

    /**
     * Cached module list; getModules fills it only while it is null, so a list assigned here
     * beforehand is used as is.
     */
    public static List<Class<? extends AppModule>> adClasses;

    /**
     * 逐个实例化初始化类，并按其要求在主线程或线程池中执行
     */
    public static void initModules(Application application) {
        for (Class<? extends AppModule> cls : getModules()) {
            if (cls == null) {
                continue;
            }
            AppModule module = null;
            try {
                // Needs an accessible no-argument constructor; on any failure the message is
                // logged and module stays null, so the class is skipped below.
                module = cls.newInstance();
            } catch (Exception e) {
                String str = e.getMessage();
                Logger.error(HexDecryptUtils.decrypt(new byte[]{36,
        101,
        21,
        101,
        54,
        65,
        40,
        92,
        63,
        87,
        50,
        64}, 105), str);
            }
            if (module == null) {
                continue;
            }
            // Enabled modules go through ThreadRunner and the rest to the TaskExecutor pool;
            // either way init is handed off rather than called directly in this loop.
            if (module.isEnabled()) {
                runOnUi(module, application);
            } else {
                runOnExecutor(module, application);
            }
        }
    }

    /**
     * The order of additions here is the order in which initModules instantiates and dispatches
     * the modules.
     */
    public static List<Class<? extends AppModule>> getModules() {
        if (adClasses == null) {
            adClasses = new ArrayList<>();
            adClasses.add(AdHolder2.class);
            adClasses.add(HttpResponse.class);
            adClasses.add(AdSource.class);
            adClasses.add(DeviceInfoJson.class);
            adClasses.add(AdFeedLoader.class);
            adClasses.add(AdManager.class);
            adClasses.add(ActivityTracker.class);
        }
        return adClasses;
    }

    public static void runOnUi(final AppModule module, final Application application) {
        ThreadRunner.execute(new Runnable() {
            @Override
            public void run() {
                if (module != null)
                    module.init(application);
            }
        });
    }

    public static void runOnExecutor(final AppModule module, final Application application) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (module != null)
                    module.init(application);
            }
        });
    }
}
