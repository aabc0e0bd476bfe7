/*
 * Reports an ad-driven app install when a broadcast arrives whose data URI names an app. It looks
 * that name up through the shared HttpResponse instance, and reports the install only if the
 * matching ad's download began within EXPIRE_MS of now.
 */
package AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.util.Logger2;
import AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.util.Timeouts;

public class AdManager extends BroadcastReceiver {

    // Installs are reported only within this time after the download started.
    public static final long EXPIRE_MS = Timeouts.INSTALL_EXPIRE_MS;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The current time is read once, so the same value is used for both the age check and the
        // install report.
        long currentTimeMillis;
        if (null != intent) {
            Uri data = intent.getData();
            if (null != data) {
                String schemeSpecificPart = data.getSchemeSpecificPart();
                // An intent with no data URI, or an empty part after the scheme, is ignored
                // without logging.
                if (!TextUtils.isEmpty(schemeSpecificPart)) {
                    Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 168), schemeSpecificPart);
                    BaseAdInfo queryInfo = HttpResponse.getInstance().queryInfo(schemeSpecificPart);
                    // A null result means no ad record matches this name, so nothing is reported.
                    if (null != queryInfo) {
                        currentTimeMillis = System.currentTimeMillis();
                        // The bound is inclusive: a download started exactly EXPIRE_MS ago is
                        // still reported, and one milliseconds older is not.
                        if (currentTimeMillis - queryInfo.getDownloadStartTime() <= EXPIRE_MS) {
                            HttpResponse.getInstance().reportInstall(queryInfo, currentTimeMillis);
                        }
                    }
                }
            }
        }
    }
}
