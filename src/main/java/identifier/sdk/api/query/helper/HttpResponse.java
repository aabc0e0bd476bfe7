package identifier.sdk.api.query.helper;

import android.content.Context;

public class HttpResponse {
    public static String getVersion(Context context) {
        return IdClient.get(context).getVersion();
    }

    public static boolean isSupported(Context context) {
        return IdClient.get(context).isSupported();
    }
}
