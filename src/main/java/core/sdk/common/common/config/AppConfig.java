package core.sdk.common.common.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.lantadex.WebViewActivity;

import app.sdk.core.core.config.ConfigValues;

/**
 * The agreement gate's settings (meta-data): the child-policy description (agreement_description), the permission
 * tags it explains (agreement_tags, comma-separated), the age-rating flag (age_flag, 0 none, 1 to 3) with its page
 * (age_rating_url) and the screen orientation (orientation); links open in the game's browser.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    /** The URL extra of WebViewActivity, under the name it reads it by. */
    private static final String BROWSER_URL = HexDecryptUtils.decrypt(new byte[]{}, 43);

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private static String setting(String key) {
        return ConfigValues.getInstance().getValueWithDefault(key, "");
    }

    /** Nothing to prepare: the settings are read when asked for. */
    public void init(Activity activity) {
    }

    public String getDescription() {
        return setting("agreement_description");
    }

    public String[] getTags() {
        String tags = setting("agreement_tags");
        return tags.isEmpty() ? new String[0] : tags.split(",");
    }

    public int getFlag() {
        String flag = setting("age_flag");
        return flag.isEmpty() ? 0 : Integer.parseInt(flag);
    }

    public int getOrientation() {
        String orientation = setting("orientation");
        return orientation.isEmpty() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : Integer.parseInt(orientation);
    }

    /** The age-rating page. */
    public String getLink(Context context, int flag) {
        return flag > 0 ? setting("age_rating_url") : "";
    }

    /** Opens the link in the game's browser. */
    public void openLink(Activity activity, String link) {
        if (!TextUtils.isEmpty(link)) {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(BROWSER_URL, link));
        }
    }
}
