package sdk.ad.core.internal.impl.request.manager;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import AlriLia.AdViewModel.Placeholder.Placeholder.Placeholder.utils.TaskExecutor;
import sdk.ad.core.internal.impl.request.model.AdHolder;
import sdk.ad.core.internal.impl.util.error.AdError;

/** The template-ad request queue: each request goes to the vendor's ad server, which no build here reaches. */
public class AdViewModel {
    private static final AdViewModel INSTANCE = new AdViewModel();

    public static AdViewModel getInstance() {
        return INSTANCE;
    }

    public void submit(final AdHolder request) {
        TaskExecutor.executor.execute(() -> request.callback.onFailed(new AdError(MimoAdError.ERROR_2001)));
    }
}
