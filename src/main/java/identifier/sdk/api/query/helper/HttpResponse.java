package identifier.sdk.api.query.helper;

import android.content.Context;

public class HttpResponse {
    public static String application(Context context) {
        return IdClient.application(context).getVersion();
    }

    public static boolean readXmlTag(Context context) {
        return IdClient.application(context).adInfo();
    }
}
