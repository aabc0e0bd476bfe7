package renbezo.sdk.platform.channel.vendor.ad;

import renbezo.sdk.platform.channel.vendor.ad.request.AdRequest;
import renbezo.sdk.platform.channel.vendor.util.model.AdViewModel;

/** Sends the channel's ad requests to its ad server, which no build here reaches: each answers "no ad". */
public class DeviceService {
    public void track(AdRequest request) {
        AdViewModel model = new AdViewModel();
        model.setData("no ad");
        request.placeholder.onError(model);
    }
}
