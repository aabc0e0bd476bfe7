/*
 * Maps each service interface class to a SparseArray holding its implementation at index 0,
 * filling the map once when the class is initialized and handing that same map out from
 * getServiceMap.
 */
package com.app.registry;

import android.util.SparseArray;

import java.util.HashMap;

import ad.agent.common.tools.provider.ServiceProvider;
import ad.agent.common.tools.provider.api.AdSourceService;
import ad.agent.impl.source.Action2;
import ad.agent.support.core.module.lifecycle.ModuleLifecycle;

public final class ServiceRegistry implements ServiceProvider {

    public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new Action2());
        serviceMap.put(AdSourceService.class, array);
        SparseArray<Object> lifecycle = new SparseArray<>();
        lifecycle.put(0, new ad.agent.core.lifecycle.Placeholder());
        serviceMap.put(ModuleLifecycle.class, lifecycle);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        // Returns the live static map rather than a copy, so a change one caller makes is seen by
        // every other caller.
        return serviceMap;
    }
}
