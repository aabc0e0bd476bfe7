package AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.util;

import java.util.concurrent.TimeUnit;

/** How long after an ad's download its install still counts for the ad. */
public class Timeouts {
    /** A day. */
    public static final long INSTALL_EXPIRE_MS = TimeUnit.DAYS.toMillis(1);
}
