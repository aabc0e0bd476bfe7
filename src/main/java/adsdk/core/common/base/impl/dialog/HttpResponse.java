package adsdk.core.common.base.impl.dialog;

import android.app.Dialog;
import android.view.View;

/** A popup's window: the view in a dialog over its activity, for the app at the address. */
public class HttpResponse {
    private final Dialog dialog;
    public final String url;

    private HttpResponse(View view, String url) {
        this.dialog = new Dialog(view.getContext());
        this.dialog.setContentView(view);
        this.url = url;
    }

    public static HttpResponse create(View view, String url) {
        return new HttpResponse(view, url);
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
