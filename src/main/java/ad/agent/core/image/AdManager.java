/*
 * Loads or checks an ad item's image and writes the bitmap's width and height into the params map
 * of the image's tracker item. When image info or any image source is missing, it reports through
 * the ad item instead. The ImageInfo returned by the AdContext singleton selects one of three
 * exclusive branches: load the first tag remotely, reuse a bitmap that is already present, or
 * report that no image exists. In the remote branch the dimensions are recorded later in the
 * loader callback, so loadImage returns before they are written.
 */
package ad.agent.core.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ad.agent.core.base.AdContext;
import ad.agent.core.base.AdItem;
import ad.agent.core.model.ImageInfo;
import ad.agent.support.core.loader.ImageLoader;
import ad.agent.support.core.log.AdLog;

public class AdManager {

    /**
     * 加载广告图片，并把图片尺寸写入 tracker 参数
     */
    public static void loadImage(AdItem item) {
        // A null item returns at once, so nothing is tracked or reported.
        if (item == null) {
            return;
        }

        AdContext adContext = AdContext.getInstance();

        // 获取图片信息
        ImageInfo imageInfo = adContext.getImageInfo(item);

        // Without image info there is nothing to size, so the failure goes through trackError
        // rather than report and the method stops.
        if (imageInfo == null) {
            // 获取图片信息失败，记录错误
            String errorCode = HexDecryptUtils.decrypt(new byte[]{}, 141);
            String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 124);
            item.trackError(errorCode, errorMsg, "", "");
            return;
        }

        // 1. 优先使用 tags 中的图片
        if (imageInfo.getTags() != null && imageInfo.getTags().size() > 0) {
            // Only the first tag is used, and the cast assumes the tags hold strings; any other
            // element type throws ClassCastException here.
            String imageUrl = (String) imageInfo.getTags().get(0);

            ImageLoader.getLoader().loadImage(AdContext.getInstance().getApplication(), imageUrl, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onSuccess(String cacheKey, Bitmap bitmap) {
                    // Because a bitmap already set on imageInfo is checked first, it is kept, and
                    // a late callback neither replaces it nor rewrites the tracker params.
                    if (bitmap != null && imageInfo.getBitmap() == null) {
                        // 保存 Bitmap 到 imageInfo
                        imageInfo.setBitmap(bitmap);

                        // 更新 tracker 参数（记录图片尺寸等信息）
                        AdItem tracker = imageInfo.getTracker();
                        if (tracker != null) {
                            HashMap<String, String> params = tracker.getParams();
                            if (params != null) {
                                // Dimensions are stored as decimal strings; for example, a 320 by
                                // 50 bitmap adds "320" and "50".
                                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 110), String.valueOf(bitmap.getWidth()));
                                params.put(HexDecryptUtils.decrypt(new byte[]{}, 209), String.valueOf(bitmap.getHeight()));

                                // 调试日志
                                String iid = Base64DecryptUtils.decrypt(new byte[]{}, 132) + item.getSessionId() + Base64DecryptUtils.decrypt(new byte[]{}, 119) + item.getUserId();
                                // Both debug lines run only after the params were written, so they
                                // appear only when a tracker with a non-null params map exists.
                                AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 95), iid);

                                String imageInfoLog = HexDecryptUtils.decrypt(new byte[]{}, 204) + bitmap.getWidth() + HexDecryptUtils.decrypt(new byte[]{}, 202) + bitmap.getHeight();
                                AdLog.log(Base64DecryptUtils.decrypt(new byte[]{}, 115), imageInfoLog);
                            }
                        }
                    }
                }

                @Override
                public void onError(String cacheKey, String errorMsg) {
                    // 记录错误
                    String imageErrorCode = Base64DecryptUtils.decrypt(new byte[]{}, 126);
                    String imageErrorMsg = HexDecryptUtils.decrypt(new byte[]{}, 125) + cacheKey + Base64DecryptUtils.decrypt(new byte[]{}, 221) + errorMsg;
                    // Load failures use report rather than trackError, and the message combines
                    // the loader's cache key with its error text.
                    item.report(imageErrorCode, imageErrorMsg, "", "");
                }
            });
        }

        // 2. 如果没有 tags，检查是否有本地 bitmap
        else if (imageInfo.getBitmap() != null) {
            // Bitmap 已经存在，更新 tracker 参数
            AdItem tracker = imageInfo.getTracker();
            // An existing bitmap fills the tracker params synchronously, without a network load.
            if (tracker != null) {
                HashMap<String, String> params = tracker.getParams();
                if (params != null) {
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 88), String.valueOf(imageInfo.getBitmap().getWidth()));
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 184), String.valueOf(imageInfo.getBitmap().getHeight()));
                }
            }
        }

        // 3. 没有任何图片资源时上报
        else if (TextUtils.isEmpty(imageInfo.getImageUrl()) && imageInfo.getCacheKey() == null && !TextUtils.equals(imageInfo.getSourceUrl(), HexDecryptUtils.decrypt(new byte[]{}, 27))) {
            String noImageCode = HexDecryptUtils.decrypt(new byte[]{}, 101);
            String noImageMsg = HexDecryptUtils.decrypt(new byte[]{}, 147);
            item.report(noImageCode, noImageMsg, "", "");
        }
    }

}
