/*
 * Loads one image URL for an ImageView on a worker thread, checking an in-memory bitmap cache,
 * then a file on disk, and only then downloading into that file. Tasks for the same URL coordinate
 * through a per-URL lock object in a shared map: a running download holds it, and later tasks wait
 * up to five seconds before trying the caches. GIFs become a Movie, other images a Bitmap cached
 * under the URL plus the view's layout size. Results and failures reach the listener either
 * directly on the worker thread or posted to the UI thread, depending on directCallback.
 */
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.util.LruCache;
import android.widget.ImageView;

import com.qq.e.comm.plugin.net.DownloadException;
import com.qq.e.comm.plugin.net.HttpConfig;
import com.qq.e.comm.plugin.net.download.HttpDownloader;
import com.qq.e.comm.plugin.report.EventReporter;
import com.qq.e.comm.plugin.report.ReportParams;
import com.qq.ad.comm.plugin.util.FileCacheUtils;
import com.qq.ad.comm.plugin.util.ImageUtil2;
import com.qq.ad.comm.plugin.util.ThreadUtil;
import com.qq.e.comm.plugin.widget.CustomImageView;
import com.ss.jrtx.mi.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoadTask implements Runnable {
  /**
   * Maps a URL to the lock of its download in progress; the entry is removed once that download
   * finishes or fails.
   */
  public static final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();
  /**
   * Connect and read timeouts are in milliseconds, 10 seconds each.
   */
  public static final HttpConfig httpConfig =
      new HttpConfig.Builder().setCacheEnabled(false).setConnectTimeout(10000).setReadTimeout(10000)
          .build();
  /**
   * Holds at most 5 entries; SoftReference lets the garbage collector reclaim bitmaps under memory
   * pressure, so a cache hit can still yield null.
   */
  public static final LruCache<String, SoftReference<Bitmap>> bitmapCache = new LruCache<>(5);

  public final String url;
  public final WeakReference<ImageView> imageViewRef;
  public final EndRecordInfo listener;
  public final File cacheFile;
  /**
   * When true, the image is only fetched to disk: nothing is decoded and an empty ImageResult is
   * delivered.
   */
  public final boolean preloadOnly;
  public final boolean directCallback;

  public ImageLoadTask(String url, ImageView imageView, EndRecordInfo listener,
      boolean preloadOnly, boolean directCallback, Bitmap placeholder) {
    this.url = url;
    // Shows the placeholder and tags the view with this URL before loading; the tag later decides
    // whether the loaded bitmap still belongs to the view.
    setBitmapWithTag(imageView, placeholder);
    this.imageViewRef = new WeakReference<>(imageView);
    this.listener = listener;
    // The file name comes from FileCacheUtils.hashKey(url), so tasks for the same URL share one
    // disk file.
    this.cacheFile = new File(FileCacheUtils.getPluginCacheDir(), FileCacheUtils.hashKey(url));
    this.preloadOnly = preloadOnly;
    this.directCallback = directCallback;
  }

  @Override
  public void run() {
    // Runs first so that a task arriving during another task's download can then use that
    // download's file instead of fetching again.
    waitForDownload();

    if (!preloadOnly) {
      Bitmap cached = getMemoryBitmap();
      if (cached != null) {
        deliverResult(new ImageResult(cached), true);
        return;
      }
    }

    // decodeLocal returns false only when the cached file fails to decode and is deleted, which
    // falls through to a fresh download.
    if (cacheFile.exists() && decodeLocal(true)) {
      return;
    }

    // One lock per URL so concurrent tasks for the same image wait for a single download
    Object lock = locks.computeIfAbsent(url, key -> new Object());

    synchronized (lock) {
      try {
        downloadFile();
        decodeLocal(false);
      } catch (DownloadException t) {
        notifyError(t.getErrorCode(), t);
      } finally {
        // Removing the entry before notifyAll means woken waiters and later tasks find no lock and
        // go straight to the caches.
        locks.remove(url);
        lock.notifyAll();
      }
    }
  }

  private Bitmap getMemoryBitmap() {
    String key = buildCacheKey();
    SoftReference<Bitmap> ref = bitmapCache.get(key);
    Bitmap bitmap = ref != null ? ref.get() : null;
    if (bitmap != null && !bitmap.isRecycled()) {
      return bitmap;
    }
    // Drops the entry whether it was missing, cleared by the collector or recycled, so stale keys
    // do not hold cache slots.
    bitmapCache.remove(key);
    return null;
  }

  // Waits up to 5 seconds while another task is downloading the same URL
  private void waitForDownload() {
    Object lock = locks.get(url);
    if (lock == null) return;
    synchronized (lock) {
      // Checked again under the monitor because the download may have finished and removed its
      // entry after the unlocked get; waiting then would miss the notifyAll and stall the full 5
      // seconds.
      Object current = locks.get(url);
      if (current != null) {
        try {
          // Wakes on the downloader's notifyAll or after 5000 ms; either way, and on interruption
          // too, run continues to the cache checks.
          lock.wait(5000);
        } catch (InterruptedException e) {
          // ignore
        }
      }
    }
  }

  private void downloadFile() throws DownloadException {
    HttpDownloader downloader = new HttpDownloader(url, cacheFile, 1, httpConfig);
    // Reports the download attempt with 1 for a preload task and 0 otherwise.
    EventReporter.report(1402201, null, Integer.valueOf(preloadOnly ? 1 : 0));
    boolean success = downloader.isSuccess();
    if (!success) {
      ReportParams params = new ReportParams();
      params.put("", url);
      EventReporter.reportWithParams(1402202, null, Integer.valueOf(downloader.getErrorCode()), params);
      // Caught in run, which passes the error code to the listener as a failure.
      throw new DownloadException(downloader.getErrorCode(), downloader.getErrorMessage());
    }
  }

  // Returns false only when a cached file could not be decoded and was deleted
  private boolean decodeLocal(boolean fromCache) {
    // Preload tasks treat the file's presence as success without decoding it.
    if (preloadOnly) {
      deliverResult(new ImageResult(), fromCache);
      return true;
    }
    try {
      ImageResult result = decodeImage();
      if (result != null) {
        deliverResult(result, fromCache);
      } else if (fromCache) {
        cacheFile.delete();
        return false;
      } else {
        notifyError(102,
            new Exception("DecodeFailed"));
      }
    } catch (OutOfMemoryError oom) {
      // Running out of memory while decoding is reported as 101, kept apart from ordinary decode
      // failures, which are 102.
      notifyError(101, new Exception(oom));
    } catch (Exception e) {
      notifyError(102, new Exception("DecodeFailed"));
    }
    return true;
  }

  private ImageResult decodeImage() throws OutOfMemoryError {
    Movie movie = ImageUtil2.loadGif(cacheFile);
    if (movie != null) {
      return new ImageResult(movie);
    }
    Bitmap bitmap = ImageUtil2.decodeFileForView(cacheFile, imageViewRef.get());
    if (bitmap != null) {
      // Only bitmaps enter the memory cache; GIF movies are read from the file again each time.
      bitmapCache.put(buildCacheKey(), new SoftReference<>(bitmap));
      return new ImageResult(bitmap);
    }
    return null;
  }

  private void deliverResult(final ImageResult result, final boolean fromCache) {
    // With directCallback the listener runs on the calling worker thread and the view is not
    // updated here; otherwise both happen on the UI thread.
    if (directCallback && listener != null) {
      ImageRequest request = buildRequest(result, fromCache);
      ImageView view = imageViewRef.get();
      listener.onComplete(url, view, request);
    } else {
      ThreadUtil.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The view may have been collected by now, in which case applyResult does nothing but
          // the listener still fires with a null view.
          ImageView view = imageViewRef.get();
          applyResult(view, result);
          if (listener != null) {
            ImageRequest request = buildRequest(result, fromCache);
            listener.onComplete(url, view, request);
          }
        }
      });
    }
  }

  /**
   * fromCache becomes the request's direct flag: true for memory and disk hits, false after a
   * download.
   */
  private ImageRequest buildRequest(ImageResult result, boolean fromCache) {
    return new ImageRequest.Builder()
        .setMovie(result.getMovie())
        .setBitmap(result.getBitmap())
        .setDirect(fromCache)
        .setCacheFile(cacheFile)
        .build();
  }

  private void applyResult(ImageView view, ImageResult result) {
    if (view == null) return;
    // A GIF is shown only in a CustomImageView; in any other view a GIF result has no bitmap, so
    // nothing is set.
    if (result.isGif() && view instanceof CustomImageView) {
      ((CustomImageView) view).setBitmap(result.getMovie());
    } else if (result.getBitmap() != null) {
      // Skips the update if the view was bound to another URL after this task started, for example
      // a recycled list row.
      Object tag = view.getTag(R.style.wu);
      if (tag != null && tag.equals(url)) {
        view.setImageBitmap(result.getBitmap());
      }
    }
  }

  private void setBitmapWithTag(ImageView imageView, Bitmap bitmap) {
    if (imageView != null) {
      Object tag = imageView.getTag(R.style.wu);
      // The placeholder is set only when the view is not already tagged with this URL, so loading
      // the same image again does not flash it.
      if (tag == null || !tag.equals(url)) {
        imageView.setImageBitmap(bitmap);
        imageView.setTag(R.style.wu, url);
      }
    }
  }

  private void notifyError(final int code, final Exception e) {
    if (directCallback && listener != null) {
      listener.onFailed(url, code, e);
      return;
    }
    ThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (listener != null) {
          listener.onFailed(url, code, e);
        }
      }
    });
  }

  private String buildCacheKey() {
    ImageView view = imageViewRef.get();
    // The key includes the view's layout size, so one URL shown in views of two sizes takes two
    // entries, such as url_200_100 and url_400_200.
    ImageUtil2.LayoutSize size = ImageUtil2.computeLayoutSize(view, 0, 0);
    return url + "_" + size.width() + "_" + size.height();
  }

  /**
   * Public static bridges to a task's fields and private helpers, taking the task as an explicit
   * argument.
   */
  public static EndRecordInfo getListener(final ImageLoadTask task) {
    return task.listener;
  }

  public static WeakReference<ImageView> getImageViewRef(final ImageLoadTask task) {
    return task.imageViewRef;
  }

  public static String getUrl(final ImageLoadTask task) {
    return task.url;
  }

  public static void applyResultTo(final ImageLoadTask task, final ImageView view, final ImageResult result) {
    task.applyResult(view, result);
  }

  public static ImageRequest buildRequestFrom(final ImageLoadTask task, final ImageResult result, final boolean fromCache) {
    return task.buildRequest(result, fromCache);
  }
}
