/*
 * Loads one template ad and later shows it. load builds a request (state 1, the given type, index
 * "0") and submits it to the shared AdViewModel. Its callback either stores the first returned ad
 * info and reports success, passing any DSP weights to the listener first, or reports an error.
 * show hands the stored info to the AdManager for rendering, so it depends on a successful load
 * having filled that field.
 */
package sdk.ad.core.internal.impl.template.loader;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import sdk.ad.core.internal.impl.request.AdLoadCallback;
import sdk.ad.core.internal.impl.request.manager.AdViewModel;
import sdk.ad.core.internal.impl.request.model.AdHolder;
import sdk.ad.core.internal.impl.util.Logger2;
import sdk.ad.core.internal.impl.util.error.AdError;

public class Placeholder {
    /**
     * Replaced on every load call, so a callback from an earlier load reports to the most recent
     * listener.
     */
    public TemplateAd.TemplateAdLoadListener listener;
    /**
     * Null until notifyLoaded runs; show passes it to render unchecked.
     */
    public BaseAdInfo dialog;
    public AdManager application = new AdManager();

    public void show(ViewGroup container, TemplateAd.TemplateAdInteractionListener adInteractionListener) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 102));
        application.render(dialog, container, adInteractionListener);
    }

    public void load(String type, TemplateAd.TemplateAdLoadListener listener) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 177));
        this.listener = listener;

        AdHolder request = new AdHolder();
        request.state = 1;
        request.type = type;
        // The index is always "0"; only one ad is requested per load.
        request.index = String.valueOf(0);
        request.callback = new AdLoadCallback() {
            @Override
            public void onLoaded(List<BaseAdInfo> list) {
                // A null list, an empty list and a null first element all end in ERROR_2001; only
                // element 0 is used and any others are dropped.
                if (list != null && list.size() > 0) {
                    BaseAdInfo info = list.get(0);
                    if (info == null) {
                        notifyError(new AdError(MimoAdError.ERROR_2001));
                        return;
                    }
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 25));
                    // attachInfo runs before notifyLoaded, so the listener already has the weights
                    // when onAdLoaded fires.
                    attachInfo(info);
                    notifyLoaded(info);
                } else {
                    notifyError(new AdError(MimoAdError.ERROR_2001));
                }
            }

            @Override
            public void onFailed(AdError adError) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 59),
                        Base64DecryptUtils.decrypt(new byte[]{}, 145) + adError.getCode());
                // The failure code reaches the listener unchanged, the same path used for the
                // empty-result case.
                notifyError(adError);
            }
        };
        AdViewModel.getInstance().submit(request);
    }

    public void release() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 216));
        // Only the AdManager is released; the listener and stored ad info stay set.
        if (application != null)
            application.release();
    }

    public final void notifyLoaded(BaseAdInfo info) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 67));
        dialog = info;
        if (listener != null)
            listener.onAdLoaded();
    }

    public final void notifyError(AdError error) {
        // Logs the code and message, then forwards both to onAdLoadFailed when a listener is set.
        Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 55),
                Base64DecryptUtils.decrypt(new byte[]{}, 249) + error.getCode()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 153) + error.getMessage());
        if (listener != null)
            listener.onAdLoadFailed(error.getCode(), error.getMessage());
    }

    // Hands the DSP weights to the load listener through reflection when the listener is of the expected kind
    public final void attachInfo(BaseAdInfo info) {
        // Without weights nothing is passed on, and the load still counts as successful.
        if (info.getDspWeight() == null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 48), Base64DecryptUtils.decrypt(new byte[]{}, 198));
            return;
        }
        try {
            // A null listener throws here inside the try, so it is only logged below.
            if (listener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 48))) {
                Class<?> proxyClass2 = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 5));
                Method dsp = proxyClass2.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 31), JSONArray.class);
                dsp.setAccessible(true);
                dsp.invoke(listener, info.getDspWeight());
            }
        } catch (Exception e) {
            // Any reflection failure is logged but not reported as a load error; success is still
            // signalled afterwards.
            Logger2.failure(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 220), e);
        }
    }
}
