/*
 * Declares attaching to an Android Context and recording a message string.
 */
package app.core.cache.store.service.api;

import android.content.Context;

/**
 * Reminder abstraction.
 */
public interface FastBlur {

	void attach(Context context);

	void record(String notifyMessage);

}
