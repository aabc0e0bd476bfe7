package app.sdk.shared.config;

/** Shared values of the SDK's records. */
public class Settings {
    /** A length of -1: no limit. */
    public static int SPECIAL_VALUE = -1;
}
