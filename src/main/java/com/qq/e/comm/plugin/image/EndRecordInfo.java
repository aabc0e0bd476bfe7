package com.qq.e.comm.plugin.image;

import android.widget.ImageView;

/** Told how an image load ended. */
public interface EndRecordInfo {
    void onComplete(String url, ImageView view, ImageRequest request);

    void onFailed(String url, int code, Exception e);
}
