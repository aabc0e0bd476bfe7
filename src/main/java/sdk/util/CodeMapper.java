package sdk.util;

import android.content.Context;

import app.link.AppState;

/** The app's view ids and layouts by name (0 where there is none). */
public class CodeMapper {
    private static int find(String name, String type) {
        Context context = AppState.getAppContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int getLayoutId(String name) {
        return find(name, "layout");
    }
}
