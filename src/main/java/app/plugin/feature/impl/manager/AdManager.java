/*
 * Lazily creates one shared manager that sets up ads from a stored boolean flag: when the flag is
 * unset or false it installs an empty platform adapter on the host, and otherwise it logs a
 * message and refreshes the platform controller. start runs that setup and then logs a second
 * message.
 */
package app.plugin.feature.impl.manager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.plugin.common.lib.host.AdapterHost;
import app.plugin.common.lib.host.platform.adapter.AbstractPlatformAdapter;
import app.sdk.core.common.util.Logger;
import app.plugin.common.lib.util.PrefsStore;

public class AdManager {
    public static AdManager instance;

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void setupAds() {
        if (!isInitialized()) {
            // Not yet initialized: hand an empty adapter to the host
            AdapterHost.current.install(new AbstractPlatformAdapter() {});
        } else {
            Logger.log(
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            218
                    ),

                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            29
                    )
            );

            // The controller refresh happens only on the initialized path.
            PlatformController.getInstance().refresh();
        }
    }

    public final boolean isInitialized() {
        // The preference key is decoded again on each call.
        String isInit = HexDecryptUtils.decrypt(
                new byte[]{},
                246
        );
        // A missing key reads as false, so setupAds takes the adapter-install branch.
        return PrefsStore.getBoolean(isInit, false);
    }

    public void start() {
        // Setup runs before the log.
        setupAds();

        Logger.log(
                Base64DecryptUtils.decrypt(
                        new byte[]{},
                        236
                ),
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        232
                )
        );
    }
}
