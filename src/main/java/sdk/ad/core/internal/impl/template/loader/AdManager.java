package sdk.ad.core.internal.impl.template.loader;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import sdk.ad.core.internal.impl.util.Logger2;

/** Shows a loaded template ad in its container; the vendor SDK's template views are not in this build. */
public class AdManager {
    private ViewGroup container;

    public void render(BaseAdInfo info, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        this.container = container;
        Logger2.log("TemplateAd", "no template view for " + (info == null ? null : info.getTemplateType()));
    }

    public void release() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
