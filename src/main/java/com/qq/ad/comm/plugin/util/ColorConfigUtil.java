/*
 * Resolves a display color for an ad and parses ad extension data from JSON. resolveColor starts
 * from a default color, reads a JSON array from the SDK config, and takes the color stored under a
 * key chosen by ad type. parseAdInfo builds an ExtInfo only when the object has both a name and an
 * id. hasAdInfo applies the same name-and-id test to the ExtInfo an AdInfo already holds.
 */
package com.qq.ad.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.ExtInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorConfigUtil {

  public static int resolveColor(AdInfo adInfo) {
    // The default parsed here is what the method returns when adInfo is null, when no array entry
    // has the key, or when parsing fails before any match.
    int color = Color.parseColor(HexDecryptUtils.decrypt(new byte[] {}, 171));
    if (adInfo != null) {
      String json = SdkContext.getInstance().getSdkConfig()
          .getString(Base64DecryptUtils.decrypt(new byte[] {}, 253));
      String info = Base64DecryptUtils.decrypt(new byte[] {}, 175) + json;
      LogUtil.log(Base64DecryptUtils.decrypt(new byte[] {}, 73), info);
      // An empty or missing config value is replaced by a built-in JSON string, so the array parse
      // below always has input.
      if (TextUtils.isEmpty(json)) {
        json = HexDecryptUtils.decrypt(new byte[] {}, 117);
      }
      // Ad type 25 always looks up one fixed key, and every other type uses the ad's own color
      // key.
      String colorStrKey = adInfo.getAdType() == 25
          ? HexDecryptUtils.decrypt(new byte[] {}, 65)
          : adInfo.getColorKey();
      try {
        JSONArray jsonArray = new JSONArray(json);
        int size = jsonArray.length();
        // Every entry is checked, and a later non-empty match overwrites an earlier one. For
        // example, with [{k:"#FF0000"},{k:"#00FF00"}] the result is green.
        for (int i = 0; i < size; i++) {
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          String colorStr = jsonObject.optString(colorStrKey);
          if (!TextUtils.isEmpty(colorStr)) {
            color = Color.parseColor(colorStr);
          }
        }
      } catch (Exception e) {
        // A bad JSON array or a color string that Color.parseColor rejects lands here. The color
        // keeps whatever value it had when the failure happened.
        e.printStackTrace();
      }
    }
    return color;
  }

  /**
   * Returns null unless both name and id are non-empty. items stays unset when the array is absent
   * or empty.
   */
  public static ExtInfo parseAdInfo(JSONObject jo) {
    ExtInfo adInfo = new ExtInfo();
    adInfo.name = jo.optString(HexDecryptUtils.decrypt(new byte[] {}, 242));
    adInfo.id = jo.optString(HexDecryptUtils.decrypt(new byte[] {}, 70));
    if (!TextUtils.isEmpty(adInfo.name) && !TextUtils.isEmpty(adInfo.id)) {
      JSONArray ja = jo.optJSONArray(Base64DecryptUtils.decrypt(new byte[] {}, 7));
      if (ja != null && ja.length() > 0) {
        adInfo.items = new String[ja.length()];
        int iLen = ja.length();
        for (int i = 0; i < iLen; i++) {
          adInfo.items[i] = ja.optString(i);
        }
      }
      adInfo.description = jo.optString(Base64DecryptUtils.decrypt(new byte[] {}, 1));
      adInfo.extra = jo.optString(Base64DecryptUtils.decrypt(new byte[] {}, 26));
      adInfo.type = jo.optString(HexDecryptUtils.decrypt(new byte[] {}, 31));
      // When no type is given, it falls back to one of two values, chosen by whether AdJsonParser
      // treats the object as a download ad.
      if (TextUtils.isEmpty(adInfo.type)) {
        adInfo.type = AdJsonParser.isDownloadAd(jo)
            ? Base64DecryptUtils.decrypt(new byte[] {}, 205)
            : HexDecryptUtils.decrypt(new byte[] {}, 159);
      }
      String info = Base64DecryptUtils.decrypt(new byte[] {}, 138) + adInfo.toString();
      LogUtil.log(HexDecryptUtils.decrypt(new byte[] {}, 82), info);
    } else {
      adInfo = null;
    }
    return adInfo;
  }

  public static boolean hasAdInfo(AdInfo adInfo) {
    return adInfo != null && adInfo.getExtInfo() != null && !TextUtils.isEmpty(adInfo.getExtInfo().name)
        && !TextUtils.isEmpty(adInfo.getExtInfo().id);
  }
}
