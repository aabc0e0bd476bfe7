/*
 * Registers one LifecycleAdapter under the AnalyticsService key at index 0 when the class loads.
 * getModules returns that same static map, so any changes to it are visible to every caller.
 */
package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import sdk.core.common.base.registry.ModuleProvider;
import sdk.core.common.base.registry.keys.AnalyticsService;

public final class ModuleRegistry implements ModuleProvider {

    public static final HashMap<Class, SparseArray<Object>> modules = new HashMap<>();

    static {
        SparseArray<Object> hiddenMap = new SparseArray<>();
        hiddenMap.put(0, new app.analytics.plugin.LifecycleAdapter());
        modules.put(AnalyticsService.class, hiddenMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getModules() {
        return modules;
    }
}
