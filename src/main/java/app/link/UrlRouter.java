/*
 * Opens a URL from the stored app context by one of three paths that openUrl chooses. Web URLs go
 * to WebViewActivity with orientation extras, URLs accepted by isAppScheme go to one fixed
 * package, and anything else is parsed as an Intent and passed to openIntent. When several
 * activities can handle an intent, openIntent pins one package, and it retries with the unchanged
 * intent if that start fails. openUrl catches its failures, logs them and returns false.
 * isTrustedUrl is a separate scheme and host-suffix check.
 */
package app.link;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UrlRouter  {

    /**
     * Returns true once either the resolved copy or the original intent starts. A null intent is
     * logged and returns false.
     */
    public static boolean openIntent(Intent raw) {
        Context context = AppState.getAppContext();

        if (context == null || raw == null) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {},144),HexDecryptUtils.decrypt(new byte[] {},65));
            return false;
        }

        boolean result = false;

        // No package set: pick an explicit target among the resolved activities
        if (TextUtils.isEmpty(raw.getPackage())) {

            // Works on a copy so raw stays unchanged for the fallback start.
            Intent intent = new Intent(raw);

            // Without a scheme no package is chosen, but the copy is still started as it is.
            if (intent.getScheme() != null) {

                PackageManager pm = context.getPackageManager();
                // GET_RESOLVED_FILTER fills info.filter, which the host matching below reads.
                List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

                ResolveInfo target = null;

                if (matches != null) {
                    if (matches.size() == 1) {
                        target = matches.get(0);

                    } else if (matches.size() > 1) {

                        // Sorting by display label makes matches.get(0), the last resort, the
                        // alphabetically first handler.
                        Collections.sort(matches, new ResolveInfo.DisplayNameComparator(pm));

                        ResolveInfo sbBrowser = null;
                        ResolveInfo systemBrowser = null;

                        // Looks for two fixed package names. If either appears more than once, the
                        // last entry wins.
                        for (ResolveInfo info : matches) {
                            if (TextUtils.equals(info.activityInfo.packageName,Base64DecryptUtils.decrypt(new byte[] {},91))) {
                                systemBrowser = info;
                            } else if (TextUtils.equals(info.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[] {},165))) {
                                sbBrowser = info;
                            }
                        }

                        // Order of preference: the second package looked for, then the first
                        // handler whose filter declares the URI's host, then the first package
                        // looked for, then the first sorted handler.
                        if (sbBrowser != null) {
                            target = sbBrowser;
                        } else {
                            for (ResolveInfo info : matches) {
                                boolean match = false;

                                Uri uri = intent.getData();
                                // hasDataAuthority alone does not set match. One of the filter's
                                // authority entries must also have a host exactly equal to the URI
                                // host.
                                if (uri != null && info.filter.hasDataAuthority(uri)) {
                                    Iterator<IntentFilter.AuthorityEntry> it = info.filter.authoritiesIterator();

                                    if (it != null) {
                                        while (it.hasNext()) {
                                            IntentFilter.AuthorityEntry entry = it.next();
                                            if (TextUtils.equals(entry.getHost(), uri.getHost())) {
                                                match = true;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (match) {
                                    target = info;
                                    break;
                                }
                            }

                            if (target == null) {
                                if (systemBrowser == null) {
                                    target = matches.get(0);
                                } else {
                                    target = systemBrowser;
                                }
                            }
                        }
                    }
                }

                if (target != null) {
                    // Only the package is pinned, so the system still picks the activity within
                    // that package.
                    intent.setPackage(target.activityInfo.packageName);
                }
            }

            // Try open intent
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                Logger.logException(HexDecryptUtils.decrypt(new byte[] {},131), Base64DecryptUtils.decrypt(new byte[] {},12), e);
            }
        }

        // → Fallback path
        if (!result) {
            // Also reached when the pinned start threw. It retries with the original intent and
            // whatever package it carried.
            try {
                context.startActivity(raw);
                result = true;
            } catch (Exception e) {
                Logger.logException(Base64DecryptUtils.decrypt(new byte[] {},53), Base64DecryptUtils.decrypt(new byte[] {},101), e);
            }
        }

        return result;
    }

    /**
     * Returns true only if the scheme equals one fixed value and the host ends with one of three
     * fixed suffixes. A parse failure is logged and returns false.
     */
    public static boolean isTrustedUrl(String full) {
        try {
            Uri uri = Uri.parse(full);
            if (TextUtils.equals(uri.getScheme(), HexDecryptUtils.decrypt(new byte[] {},129))) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host)) {

                    // This is a plain suffix test, so any host whose text ends with one of these
                    // strings passes.
                    if (host.endsWith(Base64DecryptUtils.decrypt(new byte[] {},116))
                            || host.endsWith(HexDecryptUtils.decrypt(new byte[] {},82))
                            || host.endsWith(Base64DecryptUtils.decrypt(new byte[] {},12))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(Base64DecryptUtils.decrypt(new byte[] {},237), HexDecryptUtils.decrypt(new byte[] {},140), e);
        }

        return false;
    }

    public static boolean openUrl(String url,boolean landscape,int orientation) {
        boolean success = false;
        // Reads the field directly, so a missing context returns false here instead of throwing
        // from getAppContext.
        Context context = AppState.appContext;
        if (context == null) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {},48),Base64DecryptUtils.decrypt(new byte[] {},166));
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[] {},111),Base64DecryptUtils.decrypt(new byte[] {},159));
            return false;
        }
        String TAG =Base64DecryptUtils.decrypt(new byte[] {},252);

        try {
            Logger.debugObjects(TAG,HexDecryptUtils.decrypt(new byte[] {},142),url, Base64DecryptUtils.decrypt(new byte[] {},238),landscape + HexDecryptUtils.decrypt(new byte[] {},250) + orientation);

            // Prefix checks are case-sensitive, so a URL starting with an upper-case scheme skips
            // this path.
            boolean isHttp = !TextUtils.isEmpty(url)
                    && (url.startsWith(HexDecryptUtils.decrypt(new byte[] {},75))
                    || url.startsWith(HexDecryptUtils.decrypt(new byte[] {},236)));

            if (isHttp) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[] {},4),HexDecryptUtils.decrypt(new byte[] {},140));
                try {
                    context = AppState.getAppContext();

                    Intent intent = new Intent(context, WebViewActivity.class);
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Bundle bundle = new Bundle();
                    // The extras carry the URL, the landscape flag and the orientation under three
                    // fixed keys.
                    bundle.putString(Base64DecryptUtils.decrypt(new byte[] {},130), url);
                    bundle.putBoolean(HexDecryptUtils.decrypt(new byte[] {},179), landscape);
                    bundle.putInt(Base64DecryptUtils.decrypt(new byte[] {},39), orientation);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Logger.logException(HexDecryptUtils.decrypt(new byte[] {},37), Base64DecryptUtils.decrypt(new byte[] {},141), e);
                    return false;
                }
            }

            if (isAppScheme(url)) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[] {},62),Base64DecryptUtils.decrypt(new byte[] {},167));
                context = AppState.getAppContext();
                if (!TextUtils.isEmpty(url) && isAppScheme(url)) {
                    try {
                        Intent action = new Intent();
                        action.setData(Uri.parse(url));
                        // The intent has no action and is limited to one fixed package, so the
                        // start succeeds only if that package has an activity for this data.
                        action.setPackage(Base64DecryptUtils.decrypt(new byte[] {},238));
                        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        action.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        action.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        context.startActivity(action);
                        return true;
                    } catch (Exception e) {
                        Logger.logException(Base64DecryptUtils.decrypt(new byte[] {},224), Base64DecryptUtils.decrypt(new byte[] {},23), e);
                        return false;
                    }
                }
                return false;
            }

            Logger.debug(Base64DecryptUtils.decrypt(new byte[] {},138),Base64DecryptUtils.decrypt(new byte[] {},75));

            Intent intent = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    // A URL that fails to parse is logged and leaves intent null, so the method
                    // returns false.
                    intent = Intent.parseUri(url, 0);
                } catch (Exception e) {
                    Logger.logException(Base64DecryptUtils.decrypt(new byte[] {},23), HexDecryptUtils.decrypt(new byte[] {},80), e);
                }
            }

            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector and adding BROWSABLE stops the parsed URL
                // from naming a specific target, so only activities that accept browsable links
                // can receive it.
                intent.setComponent(null);
                intent.setSelector(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                success = openIntent(intent);
            }
            return success;

        } catch (Exception e) {
            Logger.logException(HexDecryptUtils.decrypt(new byte[] {},58), Base64DecryptUtils.decrypt(new byte[] {},200), e);
            return false;
        }
    }

    public static boolean isAppScheme(String thisUrl) {
        // Dereferences the argument, so a null URL throws NullPointerException. openUrl calls this
        // only after rejecting empty URLs.
        if (thisUrl.startsWith(Base64DecryptUtils.decrypt(new byte[] {},158))) {
            return true;
        }

        if (thisUrl.startsWith(Base64DecryptUtils.decrypt(new byte[] {},112))) {
            return true;
        }

        return false;
    }
}
