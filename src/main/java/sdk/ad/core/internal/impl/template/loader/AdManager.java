package sdk.ad.core.internal.impl.template.loader;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Shows a loaded template ad in its container (the H5 template ad of AlriLia's template AdManager). */
public class AdManager extends AlriLia.core.internal.impl.base.ad.template.AdManager {
    public void render(BaseAdInfo info, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        show(info, container, listener);
    }
}
