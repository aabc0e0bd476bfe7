/*
 * An activity that does nothing beyond the default platform creation steps.
 */
package app.ads.sdk.core.internal.activity;

import android.app.Activity;
import android.os.Bundle;

public class Placeholder extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
