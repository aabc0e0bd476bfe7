package ad.core.common.base.config;

import ad.lib.core.app.config.GameConfig;

/** The game's screen for the reward-video layer: 0 landscape, 1 portrait. */
public class AspectRatioConfig {
    private static final AspectRatioConfig INSTANCE = new AspectRatioConfig();

    public static AspectRatioConfig getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return GameConfig.getInstance().getOrientation();
    }
}
