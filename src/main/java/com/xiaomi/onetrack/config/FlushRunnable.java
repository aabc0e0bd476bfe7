/*
 * Deferred task that passes one fixed list of entries to ConfigManager2.insertEntriesFor for a
 * given manager. When debug logging is on, it logs the list first.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

public class FlushRunnable implements Runnable {
    public final ConfigManager2 manager;
    public final ArrayList entries;

    public FlushRunnable(ConfigManager2 manager, ArrayList arrayList) {
        this.manager = manager;
        this.entries = arrayList;
    }

    @Override
    public void run() {
        // The guard stops the list from being turned into a string when debug logging is off.
        if (Logger.debugEnabled) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{38, 96, -75, -108, -4, 98, 76, -34, 50, -4, -52, -66, 5}, 236), HexDecryptUtils.decrypt(new byte[]{-26, -114, -76, -95, -13, -62, -111, 36, -57, 28, -23, -72, -75, 104, 10, 93, -66, 120, 125, -13, -107, 66, 18, -4, -103, 87, 103, -112, -47, 54, -8, 9, 47, 57, 110, 43, -94, -88, 73, -35, 43, 34, -21, -65, 44, 39}, 212) + this.entries);
        }
        // The list is handed over as stored; this class neither copies nor clears it.
        ConfigManager2.insertEntriesFor(this.manager, this.entries);
    }
}
