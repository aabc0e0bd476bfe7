package app.core.cache.store.logging;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * Default logger implementation.
 */
public class AdManager implements Placeholder {

	public boolean enabled = true;

	/**
	 * Default tag.
	 */
	public String tag = Base64DecryptUtils.decrypt(new byte[]{}, 154);

	/**
	 * Sets whether to log always or only if the log level is loggable for the tag.
	 *
	 * @param enabled When set to <code>true</code> logger will print log messages regardless of the log level;
	 *                when set to <code>false</code> logger will print a message only if the log level is loggable.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * {@inheritDoc}
     */
	@Override
	public void log(int level, String tag, String msg, Throwable tr) {
		if (!this.enabled && !Log.isLoggable(this.tag, level)) {
			return;
        }

		// prepend class, method and line number to log message
		if (Log.isLoggable(this.tag, level)) {
			StackTraceElement ste = Thread.currentThread().getStackTrace()[5];
			// Class name
			String clsname = ste.getClassName();
			// Method
			String mtdname = ste.getMethodName();
			// Line number
			int line = ste.getLineNumber();

			int index = clsname.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{9},39));
			String className = clsname.substring(index+1);
			msg = className + Base64DecryptUtils.decrypt(new byte[]{},73)+mtdname + Base64DecryptUtils.decrypt(new byte[]{},202) + line + Base64DecryptUtils.decrypt(new byte[]{},51) + msg;
        }
		
		tag = this.tag + tag;

        switch (level){
			case android.util.Log.ERROR:
				Log.e(tag, msg,tr);
				break;
			case android.util.Log.WARN:
				Log.w(tag, msg,tr);
				break;
			case android.util.Log.INFO:
				Log.i(tag, msg,tr);
				break;
			case android.util.Log.DEBUG:
				Log.d(tag, msg,tr);
				break;
			case android.util.Log.VERBOSE:
				Log.v(tag, msg,tr);
				break;
			default:
				Log.i(tag, msg);
				break;
		}
	}
}
