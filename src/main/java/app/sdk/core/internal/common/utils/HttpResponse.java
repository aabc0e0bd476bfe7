/*
 * Android helpers that report whether an activity is unusable and that walk up a view's parent
 * chain to find the hosting Activity.
 */
package app.sdk.core.internal.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class HttpResponse {

    public static boolean isFinishingOrDestroyed(Activity activity ) {
        // A null activity counts as finishing or destroyed, so one call guards any use of it.
        return
                (activity == null || activity.isFinishing() || activity.isDestroyed());
    }


    public static Activity getActivity(View view) {
        while (view != null) {
            final Context context = view.getContext();
            // A context that only wraps an Activity is not unwrapped, so the walk moves on to the
            // parents.
            if ((context instanceof Activity)) {
                return (Activity) context;
            }



            ViewParent viewParent = view.getParent();
            // At the root the parent is not a View, so the search ends with null.
            if( !(viewParent instanceof View)){
                return null;
            }

            view = (View)viewParent;
        }
        return null;
    }
}
