package renbezo.sdk.platform.channel.vendor.ad.request;

import renbezo.sdk.platform.channel.vendor.util.model.AdViewModel;

/** An ad request of the vendor channel, with where its failure goes. */
public class AdRequest {
    public interface Callback {
        void onError(AdViewModel model);
    }

    public final Callback placeholder;

    public AdRequest(Callback placeholder) {
        this.placeholder = placeholder;
    }
}
