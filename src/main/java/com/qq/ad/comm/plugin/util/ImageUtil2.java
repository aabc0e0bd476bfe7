/*
 * Helpers for loading, resizing and encoding ad images. decodeFileForView decodes in two passes:
 * first only the bounds, then computeLayoutSize picks a target size from the ImageView, its layout
 * params or the screen, and calculateInSampleSize picks a subsampling factor. After the full
 * decode, scaleBitmap runs only when LayoutSize says so. loadGif checks the header with isGifFile
 * before reading the whole file into memory as a Movie. Most failures are logged and end in null
 * or false instead of an exception.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.SdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ImageUtil2 {
  /**
   * Returns 1 when the image already fits; otherwise it takes the larger of the rounded width and
   * height ratios. For example, 4000x3000 into 1080x1920 gives max(round(3.70), round(1.56)) = 4.
   * Because it rounds to the nearest integer, a ratio of 1.4 becomes 1 and the image stays larger
   * than the target.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
    int i3 = options.outWidth;
    int i4 = options.outHeight;
    if (i3 <= i && i4 <= i2) {
      return 1;
    }
    return Math.max(Math.round((i3 * 1.0f) / i), Math.round((i4 * 1.0f) / i2));
  }

  public static Bitmap loadResourceBitmap(Context context, int i) {
    // Resource ids of 0 or below are rejected without calling the decoder.
    if (i > 0) {
      try {
        return (BitmapFactory.decodeResource(context.getResources(), i));
      } catch (Exception e2) {
        LogUtil.log(e2.getMessage(), e2);
      }
    }
    return null;
  }

  public static Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
    // The bitmap is returned as is when it is null, when either target side is 0, or when it
    // already has the target size. Otherwise a new filtered bitmap is made, for example 200x100 to
    // 400x200 with scale 2,2, and the original is not recycled.
    if (bitmap != null && i != 0 && i2 != 0) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      if (!(width == i && i2 == height)) {
        Matrix matrix = new Matrix();
        matrix.postScale(((float) i) / ((float) width), ((float) i2) / ((float) height));
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
      }
    }
    return bitmap;
  }

  public static Bitmap decodeFileForView(File file, ImageView imageView) {
    return decodeFileForView(file.getAbsolutePath(), imageView);
  }

  public static Bitmap decodeFileForView(String str, ImageView imageView) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // This pass decodes no pixels; it only fills outWidth and outHeight. RGB_565 uses two bytes
    // per pixel and drops alpha.
    options.inJustDecodeBounds = true;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    BitmapFactory.decodeFile(str, options);
    LayoutSize layoutSize = computeLayoutSize(imageView, options.outWidth, options.outHeight);
    options.inSampleSize = calculateInSampleSize(options, LayoutSize.getWidth(layoutSize), LayoutSize.getHeight(layoutSize));
    options.inJustDecodeBounds = false;
    // For a file that cannot be decoded this returns null, and scaleBitmap passes that null
    // through.
    Bitmap decodeFile = BitmapFactory.decodeFile(str, options);
    return LayoutSize.isNeedsScale(layoutSize) ? scaleBitmap(decodeFile, LayoutSize.getWidth(layoutSize), LayoutSize.getHeight(layoutSize)) : decodeFile;
  }

  public static Bitmap decodeBytes(byte[] bArr) {
    // Null or empty input returns null without calling the decoder.
    if (bArr != null) {
      int length = bArr.length;
      if (length > 0) {
        try {
          return BitmapFactory.decodeByteArray(bArr, 0, length);
        } catch (Exception e2) {
          LogUtil.log(e2.getMessage(), e2);
        }
      }
    }
    return null;
  }

  public static Movie loadGif(File file) {
    Movie movie;
    ByteArrayOutputStream byteArrayOutputStream = null;
    // The start time is used only for the timing value in the success log line.
    long currentTimeMillis = System.currentTimeMillis();
    if (!isGifFile(file)) {
      return null;
    }
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(file);
      byteArrayOutputStream = new ByteArrayOutputStream(1024);
      byte[] bArr = new byte[1024];
      while (true) {
        int read = fileInputStream.read(bArr);
        // read returns -1 at end of stream, and any value of 0 or below also ends the copy.
        if (read <= 0) {
          break;
        }
        byteArrayOutputStream.write(bArr, 0, read);
      }
      byteArrayOutputStream.flush();
      byte[] byteArray = byteArrayOutputStream.toByteArray();
      movie = Movie.decodeByteArray(byteArray, 0, byteArray.length);
    } catch (Throwable th) {
      LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 22) + th.getMessage(), th);
      movie = null;
    } finally {
      if (fileInputStream != null) {
        try {
          fileInputStream.close();
        } catch (Exception e4) {
          LogUtil.log(e4.getMessage(), e4);
        }
      }
      if (byteArrayOutputStream != null) {
        try {
          byteArrayOutputStream.close();
        } catch (Exception e5) {
          LogUtil.log(e5.getMessage(), e5);
        }
      }
    }
    if (movie == null) {
      return null;
    }
    long currentTimeMillis2 = System.currentTimeMillis();
    float length = ((float) file.length()) / 1024.0f;
    int width = movie.width();
    int height = movie.height();
    LogUtil.log(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 177), length, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(movie.duration()), Long.valueOf(currentTimeMillis2 - currentTimeMillis), file.getAbsoluteFile()), new Object[0]);
    // A Movie with zero width or height is treated as a failed decode.
    if (width != 0 && height != 0) {
      return movie;
    }
    LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 218) + width + Base64DecryptUtils.decrypt(new byte[]{}, 100) + height);
    return null;
  }

  /**
   * Each side comes from the measured view size, then a positive layout-param size, then the
   * screen size. needsScale is set only when one side is WRAP_CONTENT, the other is fixed and the
   * image is larger along the fixed side.
   */
  public static LayoutSize computeLayoutSize(ImageView imageView, int i, int i2) {
    int i3;
    LayoutSize layoutSize = new LayoutSize();
    int i4 = 0;
    int height;
    if (imageView != null) {
      int width = imageView.getWidth();
      height = imageView.getHeight();
      ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
      if (layoutParams != null) {
        if (width <= 0 && (i3 = layoutParams.width) > 0) {
          width = i3;
        }
        if (height <= 0 && (i3 = layoutParams.height) > 0) {
          height = i3;
        }
        i4 = width;
        if (i > 0 && i2 > 0) {
          // -2 is WRAP_CONTENT: derive the wrapped side from the image's aspect ratio
          if (width > 0 && layoutParams.width != -2 && layoutParams.height == -2) {
            // Example: an 800x400 image in a view 400 wide with WRAP_CONTENT height gives height
            // round(400*400/800) = 200, and needsScale is true because 800 > 400.
            height = Math.round(((float) (i2 * width)) / i);
            LayoutSize.setNeedsScale(layoutSize, i > width);
          } else if (height > 0 && layoutParams.height != -2 && layoutParams.width == -2) {
            // Here the WRAP_CONTENT width is replaced by a width derived from the height, even if
            // the view already had a measured width.
            i4 = Math.round(((float) (i * height)) / i2);
            LayoutSize.setNeedsScale(layoutSize, i2 > height);
          }
        }
      } else {
        i4 = width;
      }
    } else {
      // With no view, both sides fall back to the screen size.
      height = 0;
    }
    Context context = SdkContext.getInstance().getAppContext();
    if (i4 <= 0) {
      i4 = ScreenUtil.getScreenWidth(context);
    }
    if (height <= 0) {
      height = ScreenUtil.getScreenHeight(context);
    }
    LayoutSize.setWidth(layoutSize, i4);
    LayoutSize.setHeight(layoutSize, height);
    return layoutSize;
  }

  public static byte[] toPngBytes(Bitmap bitmap, boolean z) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value 100 has no effect on the output.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
    if (z) {
      // With z true the bitmap is recycled after compressing, so the caller must not draw or reuse
      // it afterwards.
      bitmap.recycle();
    }
    byte[] byteArray = byteArrayOutputStream.toByteArray();
    try {
      byteArrayOutputStream.close();
    } catch (Exception e2) {
      LogUtil.log(e2.getMessage(), e2);
    }
    return byteArray;
  }

  public static boolean isGifFile(File file) {
    String str;
    boolean z = false;
    if (file == null) {
      str=(HexDecryptUtils.decrypt(new byte[]{}, 27));
    } else if (!file.exists()) {
      str=(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 108));
    } else {
      // Files shorter than the 6-byte header are rejected without being opened.
      if (file.length() >= 6) {
        FileInputStream fileInputStream = null;
        try {
          FileInputStream fileInputStream2 = new FileInputStream(file);
          try {
            byte[] bArr = new byte[6];
            int read = fileInputStream2.read(bArr);
            // A single read may return fewer than 6 bytes; that is treated as not a GIF and is not
            // retried.
            if (read < 6) {
              LogUtil.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 36) + read + HexDecryptUtils.decrypt(new byte[]{}, 189));
              try {
                fileInputStream2.close();
                return false;
              } catch (Exception e2) {
                LogUtil.log(e2.getMessage(), e2);
                return false;
              }
            } else {
              // header "GIF87a" or "GIF89a"
              if (bArr[0] == 71 && bArr[1] == 73 && bArr[2] == 70 && bArr[3] == 56) {
                byte b2 = bArr[4];
                if ((b2 == 55 || b2 == 57) && bArr[5] == 97) {
                  z = true;
                }
              }
              try {
                fileInputStream2.close();
              } catch (Exception e3) {
                LogUtil.log(e3.getMessage(), e3);
              }
              return z;
            }
          } catch (Exception e4) {
            // Assigned so that the finally block closes the stream after logging the error.
            fileInputStream = fileInputStream2;
            try {
              LogUtil.log(e4.getMessage(), e4);
              return false;
            } finally {
              if (fileInputStream != null) {
                try {
                  fileInputStream.close();
                } catch (Exception e5) {
                  LogUtil.log(e5.getMessage(), e5);
                }
              }
            }
          } catch (Throwable th) {
            try {
              fileInputStream2.close();
            } catch (Exception e7) {
              LogUtil.log(e7.getMessage(), e7);
            }
            throw th;
          }
        } catch (Exception e6) {
          LogUtil.log(e6.getMessage(), e6);
          return false;
        }
      } else {
        str=(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 150) + file.length());
      }
    }
    // Reached for a null, missing or too-short file, after building the matching message.
    LogUtil.log(str);
    return false;
  }

  /**
   * A mutable result passed from computeLayoutSize to decodeFileForView. The static setters return
   * the value they store, and width() and height() read the same fields as the static getters.
   */
  public static class LayoutSize {
    public int height;
    public boolean needsScale;
    public int width;

    public static int getHeight(LayoutSize layoutSize) {
      return layoutSize.height;
    }

    public static int getWidth(LayoutSize layoutSize) {
      return layoutSize.width;
    }

    public static boolean isNeedsScale(LayoutSize layoutSize) {
      return layoutSize.needsScale;
    }

    public static int setHeight(LayoutSize layoutSize, int i) {
      layoutSize.height = i;
      return i;
    }

    public static boolean setNeedsScale(LayoutSize layoutSize, boolean z) {
      layoutSize.needsScale = z;
      return z;
    }

    public static int setWidth(LayoutSize layoutSize, int i) {
      layoutSize.width = i;
      return i;
    }

    public final int height() {
      return height;
    }

    public final int width() {
      return width;
    }
  }
}
