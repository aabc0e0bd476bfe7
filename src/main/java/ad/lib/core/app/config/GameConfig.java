/*
 * Reads the app's current resource configuration on each call: landscape gives 0 and any other
 * orientation gives 1, an undefined one included.
 */
package ad.lib.core.app.config;

import android.content.res.Configuration;

import app.link.AppState;

/** The game's screen: 0 landscape, 1 portrait. */
public class GameConfig {
    private static final GameConfig INSTANCE = new GameConfig();

    public static GameConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return AppState.getAppContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
