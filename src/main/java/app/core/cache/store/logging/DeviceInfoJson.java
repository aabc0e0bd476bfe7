/*
 * Routes each log call to an optional Placeholder logger and to a built-in AdManager, and keeps
 * one lazily created shared instance. The extra logger gets every message whole, even an empty
 * one; AdManager gets only non-empty messages, cut into 3000-character pieces when long.
 */
package app.core.cache.store.logging;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class DeviceInfoJson {

    private final static int        G_LOG_MAX_LENGTH = 3000;

    public volatile static DeviceInfoJson instance;
    public AdManager application = new AdManager();
    public static ReentrantLock ConfigDecoder = new ReentrantLock();

	public Placeholder logger;

    /**
     * Checks twice and locks only around creation; the volatile field lets later calls skip the
     * lock once the instance exists.
     */
    public static DeviceInfoJson getInstance() {
        if (instance == null) {
            ConfigDecoder.lock();
            if (instance == null) {
                instance = new DeviceInfoJson();
            }
            ConfigDecoder.unlock();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        if (this.application != null) {
            this.application.setEnabled(enabled);
        }
    }

	public void log(int level, String tag, String msg, Throwable tr) {
		if (logger != null) {
			logger.log(level, tag, msg, tr);
        }

		if (application == null) {
			return;
        }

		if (!TextUtils.isEmpty(msg)) {
			// Long messages are written in chunks; the last chunk takes the remainder
			int strLength = msg.length();
			int maxLength = G_LOG_MAX_LENGTH;
			int count = strLength / maxLength;
			if (count >= 1) {
				// For 7500 characters, count is 2: the pieces are 0–3000 and 3000–7500, so the
				// last piece can reach 5999 characters.
				for (int i = 0; i < count; i++) {
					String sub;
					if (i == count - 1) {
						sub = msg.substring(i * maxLength);
                    } else {
						sub = msg.substring(i * maxLength, (i + 1) * maxLength);
                    }
					application.log(level, tag, sub, tr);
                }
            } else {
				application.log(level, tag, msg, tr);
            }
        }
    }
}
