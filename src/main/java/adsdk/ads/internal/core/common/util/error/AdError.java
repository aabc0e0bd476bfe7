package adsdk.ads.internal.core.common.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** Why a feed ad failed: one of the vendor SDK's errors. */
public class AdError {
    private final MimoAdError error;

    public AdError(MimoAdError error) {
        this.error = error;
    }

    /** The error's code. */
    public int getCode() {
        return error.ERROR_CODE;
    }

    /** The error's message. */
    public String getMessage() {
        return error.ERROR_MSG;
    }
}
