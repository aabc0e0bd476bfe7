/*
 * Holds two process-wide static boolean flags, both starting false.
 */
package identifier.sdk.core.service.remote.binder;

public class StateFlags {
    public static boolean adInfo;
    public static boolean xmlTagRead = false;
}
