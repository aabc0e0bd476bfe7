package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Stand-in for the vendor ad SDK's other app-activation popup view: the first one with the app's image on top. */
public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {
    private final ImageView image;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        image = new ImageView(context);
        addView(image, 0);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    /** The image at the local path. */
    public void setImage(String path) {
        if (path != null) {
            image.setImageURI(Uri.parse(path));
        }
    }
}
