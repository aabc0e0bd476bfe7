/*
 * Gathers nearby Wi-Fi access points into a cached list of strings, each made of the uppercased
 * BSSID, a decoded separator and the signal level, strongest first. scanWifiBssids checks a
 * permission and then fills the static cache once, using double-checked locking on the class. The
 * time taken by getScanResults is passed to reportScanDuration. getWifiInfo forwards to
 * gdtadv.getobjresult with id 250.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.EventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yaq.gdtadv;

public class WifiScanner {

    // Cached scan results, filled once under the class lock.
    public static volatile List<String> cachedWifiScans = null;

    public static String getWifiInfo(Context ctx) {
        return (String) gdtadv.getobjresult(250, 1, ctx);
    }

    public static List<String> scanWifiBssids(Context context, int max) {
        if (!PermissionUtil.hasCallingPermission(context)) {
            // Returning null before the cache check means that without the permission, cached data
            // is not returned either.
            return null;
        }
        if (cachedWifiScans == null) {
            synchronized (WifiScanner.class) {
                if (cachedWifiScans != null) {
                    // Re-checking inside the lock stops a second thread from scanning after the
                    // first has already filled the cache.
                    return cachedWifiScans;
                }
                List<String> results = new ArrayList();
                try {
                    final long beforeScan = System.currentTimeMillis();
                    final WifiManager wifiManager = (WifiManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 236));
                    final List<ScanResult> scans = wifiManager.getScanResults();
                    final long after = System.currentTimeMillis();
                    reportScanDuration((int) (after - beforeScan));
                    if (scans == null || scans.size() == 0) {
                        // Nothing is cached, so the next call scans again.
                        return null;
                    }
                    // Sorting by descending level means that max keeps the strongest networks.
                    Collections.sort(scans, new WifiScanner.ScanResultComparator());
                    int wifiIndex = 0;
                    for (ScanResult wifiDevice : scans) {
                        LogUtil.logFormat(wifiDevice.SSID + HexDecryptUtils.decrypt(new byte[]{}, 30) + wifiDevice.BSSID + Base64DecryptUtils.decrypt(new byte[]{}, 211) + wifiDevice.level, new Object[0]);
                        results.add(wifiDevice.BSSID.replace(HexDecryptUtils.decrypt(new byte[]{}, 240), "").toUpperCase() + HexDecryptUtils.decrypt(new byte[]{}, 20) + wifiDevice.level);
                        ++wifiIndex;
                        // The counter is incremented before the test, so a max of zero or less
                        // never matches and all results are kept.
                        if (wifiIndex == max) {
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 190) + e.getMessage(), new Object[0]);
                }
                // An exception partway through caches the partial list, possibly empty, so later
                // calls do not retry.
                cachedWifiScans = new ArrayList<>(results);
            }
        }
        return cachedWifiScans;
    }

    public static void reportScanDuration(int durationMs) {
        if (durationMs > 100) {
            // Only the test for more than 1000 can pass here, since the outer check excludes 100
            // or less. For example, 450 ms reports 4, while 2500 ms reports 2500/1000+10 = 12.
            if (durationMs <= 100 || durationMs > 1000) {
                durationMs = durationMs / 1000 + 10;
            } else {
                durationMs /= 100;
            }
            EventReporter.reportValue(9120001, null, durationMs);
        }
    }

    // Orders scan results by signal level, strongest first.
    public static class ScanResultComparator implements Comparator<ScanResult> {
        @Override
        public int compare(ScanResult first, ScanResult second) {
            return ((ScanResult) second).level - first.level;
        }
    }
}
