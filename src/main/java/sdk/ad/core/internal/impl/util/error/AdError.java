/*
 * Wraps a vendor MimoAdError and reads its ERROR_CODE and ERROR_MSG on each call rather than
 * copying them.
 */
package sdk.ad.core.internal.impl.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

/** Why a template ad did not come. */
public class AdError {
    private final MimoAdError error;

    public AdError(MimoAdError error) {
        this.error = error;
    }

    public int getCode() {
        return error.ERROR_CODE;
    }

    public String getMessage() {
        return error.ERROR_MSG;
    }
}
