package AlriLia.sdk.core.internal.lib.util;

/** The SDK's network settings: the base timeout in milliseconds. */
public class NetConfig {
    /** Ten seconds. */
    public static final int DEFAULT_TIMEOUT = 10000;
}
