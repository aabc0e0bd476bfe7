/*
 * Loads an ad/page configuration from JSON and parses it into three lists held on a Placeholder:
 * activity configs with their trackers, application cache entries, and dialog targets.
 * loadAdHolder first tries a JSON file in the app's assets and then a JSON string stored inside an
 * XML file in the app's files directory, feeding each through fromJson and parseJson. parseJson
 * fills the lists through parseActivities, parseApplication and addPageCallback, and also sets the
 * enabled flag. After loading, findActivity looks up a tracker by activity name and page code in
 * the parsed data.
 */
package app.core.feature.feature.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.core.feature.common.json.AssetPageCache;

public class Placeholder {

    public Placeholder() {
        Base64DecryptUtils.decrypt(new byte[]{}, 0xF0);
    }

    /**
     * Filled by parseActivities; findActivity searches it by each AdManager's name.
     */
    public final HttpResponse activityConfigs = new HttpResponse();
    public final DeviceInfoJson application = new DeviceInfoJson();
    public final AdFeedLoader dialog = new AdFeedLoader();

    /**
     * Set by parseJson only when its key is present, and true only when that value is exactly 1;
     * loadAdHolder uses it to decide whether the asset config wins.
     */
    public boolean enabled = false;

    /**
     * Holds the raw JSON text, assigned by fromJson only after parseJson succeeds.
     */
    public String adInfo;

    /**
     * Returns null for null or empty text and whenever parseJson reports failure, so a non-null
     * result always has all three lists backed by non-empty arrays.
     */
    public static Placeholder fromJson(String json) {
        if (TextUtils.isEmpty(json)) return null;

        Placeholder AdHolder = new Placeholder();
        if (AdHolder.parseJson(json)) {
            AdHolder.adInfo = json;
            return AdHolder;
        }
        return null;
    }

    /**
     * Checks the file name against the assets root listing before opening it, so a missing file
     * returns null without an IOException. The whole stream is read into a buffer sized by
     * available() and decoded as UTF-8; any IOException is printed and also yields null.
     */
    public static String readAssetText(@NonNull Context context) {
        String fileName = Base64DecryptUtils.decrypt(new byte[]{}, 0x0F);
        try {
            boolean isGetFile = false;
            String[] assetsList = context.getAssets().list(""); // 获取assets目录下所有文件名
            if (assetsList != null) {
                for (String fileListName : assetsList) {
                    if (fileListName.equals(fileName)) {
                        isGetFile = true;
                        break;
                    }
                }
            }
            if (isGetFile) { // 存在对应json文件
                InputStream is = context.getAssets().open(fileName);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads an XML file from the app's files directory, takes the first element with the given tag
     * name under the root, and returns its text content; the caller treats that text as JSON.
     */
    public static String readFilesXml(@NonNull Context context) {
        String filesDir = context.getFilesDir().getAbsolutePath();
        String filePath = filesDir + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 0xE9);
        File file = new File(filePath);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // Reject DOCTYPE declarations so no external entities get resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // Any failure here, such as a missing file, a parse error or an absent tag, falls through
        // to the null return below.
        try {
            FileInputStream fis = new FileInputStream(file);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(fis);
            Element root = document.getDocumentElement();
            Element jsonTag = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(
            new byte[]{}, 0x19)).item(0);
            if (null != jsonTag) {
                return jsonTag.getTextContent();
            }
        } catch (Exception e) {
            // a missing or unreadable file yields null
        }
        return null;
    }

    /**
     * Order of preference: an enabled asset config, then any config parsed from the files XML,
     * then the asset config even if it is disabled. The result is null when neither source parses.
     */
    public static Placeholder loadAdHolder(@NonNull Context context) {
        String assetContent = readAssetText(context);
        Placeholder assetHolder = fromJson(assetContent);
        // A disabled asset config is kept rather than returned, so it can still be the fallback at
        // the end.
        if (null != assetHolder && assetHolder.enabled) {
            return assetHolder;
        }
        String filesContent = readFilesXml(context);
        Placeholder filesHolder = fromJson(filesContent);
        if (null != filesHolder) {
            return filesHolder;
        }
        return assetHolder;
    }

    /**
     * Succeeds only when all three arrays are present and non-empty. A JSONException stops parsing
     * at that point and keeps whatever flags were already set. For example, if the three arrays
     * parse but reading the enabled value then throws, the method still returns true.
     */
    public final boolean parseJson(String json) {
        boolean appStateSuccess = false;
        boolean appSuccess = false;
        boolean activitySuccess = false;
        
        try {
            JSONObject rootObject = new JSONObject(json);
            
            // The three array parsers each clear their own list first, so calling parseJson again
            // replaces the earlier contents rather than adding to them.
            if (rootObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 0xB1))) {
                JSONArray tags = rootObject.getJSONArray(
                        HexDecryptUtils.decrypt(new byte[]{}, 0x6F));
                appStateSuccess = parseActivities(tags);
            }
            
            if (rootObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 0x86))) {
                JSONArray pages = rootObject.getJSONArray(
                        HexDecryptUtils.decrypt(new byte[]{}, 0x24));
                appSuccess = parseApplication(pages);
            }
            
            if (rootObject.has(HexDecryptUtils.decrypt(new byte[]{}, 0x64))) {
                JSONArray targets = rootObject.getJSONArray(
                        HexDecryptUtils.decrypt(new byte[]{}, 0x67));
                activitySuccess = addPageCallback(targets);
            }
            
            if (rootObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 0xC8))) {
                enabled = rootObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 0xAF)) == 1;
            }
            
            // These reads only check that the values exist as strings; nothing is stored, but a
            // non-string value throws and ends parsing.
            if (rootObject.has(HexDecryptUtils.decrypt(new byte[]{}, 0x15))) {
                rootObject.getString(
                        Base64DecryptUtils.decrypt(new byte[]{}, 0xA9));
            }
            
            if (rootObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 0x0D))) {
                rootObject.getString(
                        Base64DecryptUtils.decrypt(new byte[]{}, 0x40));
            }
            
            if (rootObject.has(Base64DecryptUtils.decrypt(new byte[]{}, 0xC8))) {
                rootObject.getString(
                        Base64DecryptUtils.decrypt(new byte[]{}, 0x94));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return appStateSuccess && appSuccess && activitySuccess;
    }

    public String getAdInfo() {
        return adInfo;
    }

    /**
     * Returns null when there are no configs or when either argument is empty. Names are compared
     * in lower case. Only the first config whose name matches is searched, so a page missing from
     * that config gives null even if a later config has it.
     */
    public ActivityTracker findActivity(String name, String page) {
        if (activityConfigs.size() <= 0 || TextUtils.isEmpty(name) || TextUtils.isEmpty(page)) {
            return null;
        }
        
        for (int i = 0; i < activityConfigs.size(); i++) {
            AdManager item = activityConfigs.get(i);
            if (null != item && AdManager.logPrefix(activityConfigs.get(i)).toLowerCase().equals(name.toLowerCase())) {
                return activityConfigs.get(i).findTracker(page);
            }
        }
        
        return null;
    }

    /**
     * Entries whose parse returns false, or that throw, are skipped one by one. The result depends
     * only on the raw array length: an array of two entries that both fail still returns true and
     * leaves the list empty.
     */
    public final boolean parseApplication(JSONArray pages) {
        application.clear();
        for (int i = 0; i < pages.length(); i++) {
            try {
                CacheEntry p = new CacheEntry();
                if (p.parse(pages.getJSONObject(i))) {
                    application.add(p);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return pages.length() > 0;
    }

    /**
     * Works the same way as parseApplication, clearing the list first, so a non-empty array counts
     * as success even if no target is added.
     */
    public final boolean addPageCallback(JSONArray targets) {
        dialog.clear();
        for (int i = 0; i < targets.length(); i++) {
            try {
                Action2 target = new Action2();
                if (target.parse(targets.getJSONObject(i))) {
                    dialog.add(target);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return targets.length() > 0;
    }

    /**
     * Clears and refills activityConfigs; an AdManager is kept only when its parse returns true,
     * which needs its tracker array key.
     */
    public final boolean parseActivities(JSONArray activities) {
        activityConfigs.clear();
        for (int i = 0; i < activities.length(); i++) {
            try {
                AdManager activity = new AdManager();
                if (activity.parse(activities.getJSONObject(i))) {
                    activityConfigs.add(activity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return activities.length() > 0;
    }


    public class DeviceInfoJson extends ArrayList<CacheEntry> {
    }

    public static class AdFeedLoader extends ArrayList<Action2> {
    }

    public static class HttpResponse extends ArrayList<AdManager> {
    }

    /**
     * A dialog target with a list of names and a list of integer ids.
     */
    public static class Action2 {

        public final ArrayList<Integer> ids = new ArrayList<>();
        public final ArrayList<String> names = new ArrayList<>();

        /**
         * Always returns true. The names array is read without a presence check, so if it is
         * missing the exception also skips the ids. An error partway through leaves both lists
         * partly filled.
         */
        public boolean parse(JSONObject dialog) {
            AssetPageCache.optString(dialog,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x10), "");
            try {
                JSONArray excludeUrls = dialog.getJSONArray(HexDecryptUtils.decrypt(new byte[]{(byte) 0xB7, (byte) 0xDE,
                        (byte) 0xBA, (byte) 0xC9}, 0xc4));
                for (int i = 0; i < excludeUrls.length(); i++) {
                    names.add(excludeUrls.getString(i));
                }
                if (dialog.has(HexDecryptUtils.decrypt(new byte[]{}, 0x13))) {
                    JSONArray excludeActivities = dialog.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 0x9F));
                    for (int i = 0; i < excludeActivities.length(); i++) {
                        ids.add(excludeActivities.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * One tracker entry inside an AdManager. activityRef is set to the owning AdManager's name
     * before parse runs.
     */
    public static class ActivityTracker {
        public String activityRef;
        public String adShown;
        public String pageName;
        public String url;
        public int count;

        public static String withActivityRef(ActivityTracker AdInfo, String activityRef) {
            AdInfo.activityRef = activityRef;
            return activityRef;
        }

        public static String adShownOf(ActivityTracker AdInfo) {
            return AdInfo.adShown;
        }

        /**
         * Always returns true. The integer fields are requested with -1 as their default, and two
         * of the values read here are discarded.
         */
        public boolean parse(JSONObject target) {
            adShown = AssetPageCache.optString(target,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x7A), "");
            pageName = AssetPageCache.optString(target,
                    HexDecryptUtils.decrypt(new byte[]{}, 0x69), "");
            AssetPageCache.optString(target,
                    HexDecryptUtils.decrypt(new byte[]{}, 0x4e), "");
            url = AssetPageCache.optString(target,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xD6), "");
            AssetPageCache.optInt(target,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x70), -1);
            count = AssetPageCache.optInt(target,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x30), -1);
            return true;
        }

        public String getAdShown() {
            return adShown;
        }

        public String getPageName() {
            return pageName;
        }

        public int getCount() {
            return count;
        }

        public String getUrl() {
            return url;
        }

        public String getActivityRef() {
            return activityRef;
        }
    }

    /**
     * A named activity config that owns the trackers findActivity returns.
     */
    public static class AdManager {
        public String name;
        public final ArrayList<ActivityTracker> items = new ArrayList<>();

        /**
         * Returns true only when the tracker array key exists; errors while reading that array are
         * printed and still count as success. The name is assigned before parseTrackers so that
         * each tracker can copy it.
         */
        public boolean parse(JSONObject activity) {
            name = AssetPageCache.optString(activity,
                    HexDecryptUtils.decrypt(new byte[]{}, 0xE2), "");
            AssetPageCache.optString(activity,
                    HexDecryptUtils.decrypt(new byte[]{}, 0xA3), "");
            AssetPageCache.optString(activity,
                    HexDecryptUtils.decrypt(new byte[]{}, 0x1B), "");

            if (activity.has(HexDecryptUtils.decrypt(new byte[]{}, 0x90))) {
                try {
                    JSONArray list = activity.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 0x69));
                    parseTrackers(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }

            return false;

        }

        public static String logPrefix(AdManager AdManager) {
            return AdManager.name;
        }

        /**
         * Appends to items without clearing, so parsing the same AdManager twice doubles its
         * trackers. Elements that throw are skipped one at a time.
         */
        public void parseTrackers(JSONArray AdInfos) {
            for (int i = 0; i < AdInfos.length(); i++) {
                try {
                    ActivityTracker AdInfo = new ActivityTracker();
                    ActivityTracker.withActivityRef(AdInfo, name);
                    if (AdInfo.parse(AdInfos.getJSONObject(i))) {
                        items.add(AdInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns the first tracker whose adShown matches the code, ignoring case.
         */
        public ActivityTracker findTracker(String code) {
            if (items.size() <= 0) {
                return null;
            }
            for (int i = 0; i < items.size(); i++) {
                ActivityTracker AdInfo = items.get(i);
                if (ActivityTracker.adShownOf(AdInfo).equalsIgnoreCase(code)) {
                    return AdInfo;
                }
            }
            return null;
        }
    }

    /**
     * One application cache entry. Its fields are also copied into the data map, with the priority
     * stored as a string.
     */
    public static class CacheEntry {

        public String id = null;
        public String url = null;
        public String type = null;
        public int priority;
        public String[] tags = null;
        public final HashMap<String, String> data = new HashMap<>();
        public HashMap<String, String> params = null;

        /**
         * Always returns true. Priority is requested with a default of 100. Tags are split from
         * one string and then joined back with a separator into data.
         */
        public boolean parse(JSONObject webPage) {
            id = AssetPageCache.optString(webPage,
                    HexDecryptUtils.decrypt(new byte[]{}, 0x42), "");
            url = AssetPageCache.optString(webPage,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xD1), "");
            type = AssetPageCache.optString(webPage,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x28), "");
            priority = AssetPageCache.optInt(webPage,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0xF6), 100);
            String tag = AssetPageCache.optString(webPage,
                    Base64DecryptUtils.decrypt(new byte[]{}, 0x48), "");
            if (!TextUtils.isEmpty(tag)) {
                tags = tag.split(Base64DecryptUtils.decrypt(new byte[]{}, 0x58));
            }
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x82), id);
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x79), url);
            data.put(HexDecryptUtils.decrypt(new byte[]{}, 0xe9), type);
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 0xA2), "" + priority);
            if (null != tags) {
                StringBuilder sb = new StringBuilder();
                for (String s : tags) {
                    sb.append(s).append(Base64DecryptUtils.decrypt(new byte[]{}, 0xAC));
                }
                // Drops the final character of the joined string, which was appended after the
                // last tag.
                String string = sb.substring(0, sb.length() - 1);
                data.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x5C), string);
            }

            // params stays null unless its key is present. Each entry is copied into both params
            // and data, so a params key equal to one of the fixed keys overwrites that value in
            // data. An exception partway through leaves params partly filled.
            if (webPage.has(HexDecryptUtils.decrypt(new byte[]{}, 0xbb))) {
                try {
                    params = new HashMap<>();
                    JSONObject o = webPage.getJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 0x6));
                    JSONArray array = o.names();
                    if (null != array) {
                        for (int i = 0; i < array.length(); i++) {
                            params.put(array.getString(i),
                                    o.getString(array.getString(i)));
                            data.put(array.getString(i),
                                    o.getString(array.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }
}
