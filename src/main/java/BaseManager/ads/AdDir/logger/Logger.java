/*
 * Declares a tagged logging contract with info, debug, verbose, error and warn levels, where info
 * and error also accept a Throwable.
 */
package BaseManager.ads.AdDir.logger;

public interface Logger {

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);

    void verbose(String tag, String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);
}
