/*
 * Reports which configured apps are installed, as a joined string of their ids. A config string
 * lists id and package pairs. getInstalledAppIds parses it with parseIdMap, checks each package
 * through joinInstalledIds, and caches the result in two volatile fields keyed on that config
 * string, so the package checks rerun only when the config changes. Any throwable yields an empty
 * string.
 */
package com.qq.ad.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.PackageUtil;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppIds {

  /**
   * Last computed result; valid only while lastSource equals the current config.
   */
  public static volatile String installedIds;

  public static volatile String lastSource;

  public static String getInstalledAppIds() {
    try {
      Context ctx = SdkContext.getInstance().getContext();
      String source = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 107));
      if (TextUtils.isEmpty(source)) {
        return "";
      }
      // Recompute only when the configured source has changed
      if (lastSource == null || !lastSource.equals(source)) {
        // A null context returns empty without caching, so the next call tries again.
        if (ctx != null && !TextUtils.isEmpty(source)) {
          String ids = joinInstalledIds(ctx, parseIdMap(source.split(HexDecryptUtils.decrypt(new byte[]{-14}, 222))));
          installedIds = ids;
          lastSource = source;
          return ids;
        }
        return "";
      }
      LogUtil.logUntagged(Base64DecryptUtils.decrypt(new byte[]{}, 83), new Object[0]);
      return installedIds;
    } catch (Throwable th) {
      return "";
    }
  }

  public static String joinInstalledIds(Context ctx, Map<Integer, String> idMap) {
    StringBuilder sb = new StringBuilder();
    // HashMap iteration order, so ids need not appear in numeric order.
    for (Map.Entry<Integer, String> entry : idMap.entrySet()) {
      if (PackageUtil.isInstalled(ctx, entry.getValue())) {
        // A separator precedes every id, which is why the first character is cut off afterwards.
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 159)).append(entry.getKey());
      }
    }
    // Drop the leading separator
    return sb.length() > 1 ? sb.substring(1) : "";
  }

  @SuppressLint({"UseSparseArrays"})
  public static Map<Integer, String> parseIdMap(String[] source) {
    Map<Integer, String> idMap = new HashMap();
    String[] strArr = source;
    for (String line : strArr) {
      if (!TextUtils.isEmpty(line)) {
        String[] fields = line.split(Base64DecryptUtils.decrypt(new byte[]{}, 210));
        // Lines not splitting into exactly two fields are skipped; a non-numeric id is dropped
        // silently, and a repeated id keeps its last package.
        if (fields.length == 2) {
          try {
            idMap.put(Integer.valueOf(Integer.parseInt(fields[0])), fields[1]);
          } catch (Throwable th) {
          }
        }
      }
    }
    return idMap;
  }
}
