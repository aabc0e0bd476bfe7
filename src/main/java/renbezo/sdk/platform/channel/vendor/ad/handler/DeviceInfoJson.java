/*
 * Checks the device's network state for an ad request, then passes the request to a shared
 * DeviceService for tracking. getInstance lazily creates one instance and returns it as a
 * Placeholder. When no network is available, handle sends an error view model through the
 * request's placeholder. When the connection is neither Wi-Fi nor 4G, it only logs a warning.
 * Otherwise it hands the request to track.
 */
package renbezo.sdk.platform.channel.vendor.ad.handler;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import renbezo.sdk.platform.channel.vendor.ad.DeviceService;
import renbezo.sdk.platform.channel.vendor.ad.request.AdRequest;
import renbezo.sdk.platform.channel.vendor.util.AppContext;
import renbezo.sdk.platform.channel.vendor.util.Logger2;
import renbezo.sdk.platform.channel.vendor.util.model.AdViewModel;
import renbezo.sdk.platform.channel.vendor.util.net.NetworkUtils;

public class DeviceInfoJson implements Placeholder {
    public static DeviceInfoJson instance;
    public DeviceService deviceService = new DeviceService();

    public static Placeholder getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoJson.class) {
                // Checked again inside the lock so that a thread which waited on the lock does not
                // create a second instance.
                if (instance == null) {
                    instance = new DeviceInfoJson();
                }
            }
        }

        return instance;
    }

    @Override
    public void handle(AdRequest AdHolder) {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 226), Base64DecryptUtils.decrypt(new byte[]{}, 52));
        try {
            Context context = AppContext.getContext();


            // With no network at all, the request's placeholder gets an error view model and
            // tracking is skipped.
            if (!NetworkUtils.isAvailable(context)) {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 228));
                AdViewModel viewModel = new AdViewModel();
                viewModel.setData(HexDecryptUtils.decrypt(new byte[]{}, 145));
                AdHolder.placeholder.onError(viewModel);
                return;
            }
            // neither Wi-Fi nor 4G is active
            if (!NetworkUtils.isNetworkType(context, AdNetType.NETWORK_WIFI.value()) && !NetworkUtils.isNetworkType(context, AdNetType.NETWORK_4G.value())) {
                // A connection other than Wi-Fi or 4G only logs a warning, and the request still
                // goes on to tracking.
                Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 44));
            }

            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 55), HexDecryptUtils.decrypt(new byte[]{}, 2));
            this.deviceService.track(AdHolder);


        } catch (Exception e) {
            // Exceptions from the checks, the error callback or tracking are logged and not
            // rethrown.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 90), e);
        }
    }
}
