package app.core.cache.store.service.api;

/**
 * Logger abstraction.
 */
public interface CodeMapper {

	void init();

	boolean write(boolean ignoreTag, String tag, String noTrace);

	/**
	 * Checks whether logger able to log.
	 *
	 * @return <code>true</code> if logger able to log;
	 * <code>false</code> if logger unable to log.
     */
	boolean isEnabled();

	/**
	 * Writes log to the desired writer.
	 *
	 * @param level Log level.
	 * @param tag Tag.
	 * @param msg Message.
     */
	void log(int level, String tag, String msg);

	/**
	 * Checks whether logger able to log for given tag.
	 *
	 * @param tag Tag to check.
	 *
	 * @return <code>true</code> if logging is enabled; <code>false</code> otherwise.
     */
	boolean accept(String tag);
}
