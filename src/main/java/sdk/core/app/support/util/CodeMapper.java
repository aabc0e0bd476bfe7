package sdk.core.app.support.util;

import android.content.Context;

/** Resolves a code to the app's string resource of that name, or empty. */
public class CodeMapper {
    public static String decode(Context context, String code) {
        int id = context.getResources().getIdentifier(code, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
