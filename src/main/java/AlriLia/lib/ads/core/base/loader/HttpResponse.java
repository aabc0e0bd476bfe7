package AlriLia.lib.ads.core.base.loader;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import AlriLia.lib.ads.core.base.common.AppContext;

public class HttpResponse {
    // The encoded argument depends on the AppContext flag.
    public static AdManager create() {
        if (AppContext.isDebug()) {
            return new AdManager(Base64DecryptUtils.decrypt(new byte[]{}, 61));
        }
        return new AdManager(Base64DecryptUtils.decrypt(new byte[]{}, 59));
    }

}
