package app.sdk.core.base.util;

/** The player's level as the analytics events report it. */
public class Logger2 {
    private static final Logger2 INSTANCE = new Logger2();
    private int level;

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public int getLevel() {
        return level;
    }
}
