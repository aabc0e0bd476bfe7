package app.core.cache.store.service.api;

import android.content.Context;

import java.util.HashMap;

/**
 * Abstraction for screen hits report.
 */
public interface ThreadRunner extends Component {

	/**
	 * Reports for screen hit.
	 *
	 * @param context Context.
	 * @param screenName Screen name.
	 * @param extraParams Hash map of extra params.
     */
	void report(Context context, String screenName, HashMap<String, String> extraParams);
}
