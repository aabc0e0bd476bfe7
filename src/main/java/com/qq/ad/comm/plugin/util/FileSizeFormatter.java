/*
 * Formats a byte count as a size, using megabytes above 1048576 bytes (1024 × 1024) and kilobytes
 * otherwise. Locale.ENGLISH keeps the decimal separator fixed regardless of the device locale.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class FileSizeFormatter {

  public static String formatSize(long size) {
    // Exactly 1048576 bytes still goes to kilobytes, showing 1024.
    if (size > 1048576) {
      return formatMegabytes(size);
    }
    return formatKilobytes(size);
  }

  public static String formatKilobytes(long size) {
    return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[]{}, 27), new Object[]{Float.valueOf(((float) size) / 1024.0f)});
  }

  public static String formatMegabytes(long size) {
    return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 254), new Object[]{Float.valueOf(((float) size) / ((float) 1048576))});
  }
}
