/*
 * Pins an intent to one package by querying the activities that can handle it and choosing among
 * them. adData acts only on intents with a scheme and sets the package of the chosen activity.
 * resolveActivity builds the candidate list and applies the preference order, using matchesHost to
 * compare the intent's data host with each filter's authorities. When nothing resolves, the intent
 * is left unchanged.
 */
package adsdk.core.common.base.internal.launch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceInfoJson {

    public static void adData(Intent intent, Context context) {
        // Intents without a scheme are skipped, and so are those for which no activity is found.
        if(intent != null && intent.getScheme() != null) {
            ResolveInfo mResolveInfo = resolveActivity(intent, context);
            if(mResolveInfo == null) {
                return;
            }
            ActivityInfo mActivityInfo = mResolveInfo.activityInfo;
            intent.setPackage(mActivityInfo.packageName);
        }


    }

    // Picks the activity for the intent: a preferred package first, then one whose
    // filter matches the data host, then a fallback package, else the first in the sorted list.
    public static ResolveInfo resolveActivity(Intent intent, Context context) {
        ResolveInfo mResolveInfo = null;
        PackageManager mPackageManager = context.getPackageManager();
        // GET_RESOLVED_FILTER fills ResolveInfo.filter, which matchesHost reads.
        List<ResolveInfo> mResolveInfoList = mPackageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if(mResolveInfoList == null) {
            return null;
        }
        // An empty list matches neither branch, so null is returned.
        if(mResolveInfoList.size() == 1) {
            mResolveInfo = mResolveInfoList.get(0);
        }else if(mResolveInfoList.size() > 1) {
            // Sorting by display label in place fixes the order used by the host search and the
            // final fallback to the first entry.
            Collections.sort(mResolveInfoList, new ResolveInfo.DisplayNameComparator(mPackageManager));
            ResolveInfo mFallbackInfo = null;
            ResolveInfo mAuthMarket = null;
            ResolveInfo mPreferredInfo = null;
            // If several entries share one of the checked packages, the last one in label order is
            // kept.
            for(final ResolveInfo resolveInfo : mResolveInfoList) {
                if(TextUtils.equals(resolveInfo.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 104))) {
                    mFallbackInfo = resolveInfo;
                }else if(TextUtils.equals(resolveInfo.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 216))) {
                    mPreferredInfo = resolveInfo;
                }
            }
            if(mPreferredInfo != null) {
                mResolveInfo = mPreferredInfo;
            }else {
                for(final ResolveInfo resolveInfo : mResolveInfoList) {
                    // The first entry in label order whose filter matches the host wins, even over
                    // the fallback package.
                    if(matchesHost(intent, resolveInfo)) {
                        mAuthMarket = resolveInfo;
                        break;
                    }
                }
                if(mAuthMarket != null) {
                    mResolveInfo = mAuthMarket;
                }else if(mFallbackInfo != null) {
                    mResolveInfo = mFallbackInfo;
                }else {
                    mResolveInfo = mResolveInfoList.get(0);
                }
            }
        }
        return mResolveInfo;
    }

    public static boolean matchesHost(Intent intent, ResolveInfo mResolveInfo) {
        Uri data = intent.getData();
        if(data == null) {
            return false;
        }
        // hasDataAuthority must accept the data first, and an entry then counts only when its host
        // string equals the data host exactly.
        if(mResolveInfo.filter.hasDataAuthority(data)) {
            Iterator<IntentFilter.AuthorityEntry> entryIterator = mResolveInfo.filter.authoritiesIterator();
            if(entryIterator != null) {
                while(entryIterator.hasNext()) {
                    IntentFilter.AuthorityEntry next = entryIterator.next();
                    if(TextUtils.equals(next.getHost(), data.getHost())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
