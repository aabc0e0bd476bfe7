package app.sdk.core.common.base.init;

import android.app.Application;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.common.base.util.Logger2;
import app.sdk.core.common.base.util.TaskExecutor;
import app.sdk.core.common.base.util.UiExecutor;

public class Action2 {

    public static List<Class<? extends Placeholder>> adClasses;

    /**
     * 逐个实例化初始化类，并按其要求在主线程或线程池中执行
     */
    public static void application(Application application) {
        // Classes are instantiated and handed off in list order. Tasks split between the UI thread
        // and the executor, so their completion order is not fixed.
        for (Class<? extends Placeholder> cls : readXmlTag()) {
            if (cls == null) {
                continue;
            }
            Placeholder placeholder = null;
            try {
                // This needs an accessible no-argument constructor. A failure is logged and that
                // class is skipped while the rest still start.
                placeholder = cls.newInstance();
            } catch (Exception e) {
                String str = e.getMessage();
                Logger2.logError(HexDecryptUtils.decrypt(new byte[]{36,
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
            if (placeholder == null) {
                continue;
            }
            // Each initializer chooses its own thread, and init receives the same application.
            if (placeholder.isRunOnUi()) {
                runOnUi(placeholder, application);
            } else {
                runOnExecutor(placeholder, application);
            }
        }
    }

    /**
     * The list is built once, on first call, and is reused afterwards.
     */
    public static List<Class<? extends Placeholder>> readXmlTag() {
        if (adClasses == null) {
            adClasses = new ArrayList<>();
            adClasses.add(AdHolder2.class);
            adClasses.add(HttpResponse.class);
            adClasses.add(AdSource.class);
            adClasses.add(DeviceInfoJsonInit.class);
            adClasses.add(AdFeedLoader.class);
            adClasses.add(AdManagerInit.class);
            adClasses.add(ActivityTrackerInit.class);
        }
        return adClasses;
    }

    public static void runOnUi(final Placeholder placeholder, final Application application) {
        UiExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (placeholder != null)
                    placeholder.init(application);
            }
        });
    }

    public static void runOnExecutor(final Placeholder placeholder, final Application application) {
        TaskExecutor.adData.execute(new Runnable() {
            @Override
            public void run() {
                if (placeholder != null)
                    placeholder.init(application);
            }
        });
    }
}
