package app.core.cache.store.logging;

/**
 * Logger abstraction.
 */
public interface Placeholder {

    /**
     * Writes log to the desired writer.
     *
     * @param level Log level.
     * @param tag Tag.
     * @param msg Message.
     * @param tr Throwable.
     */
    void log(int level, String tag, String msg, Throwable tr);
}
