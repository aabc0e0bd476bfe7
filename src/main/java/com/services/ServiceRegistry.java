/*
 * Supplies one shared map from a Class key to a SparseArray of service objects. The map is filled
 * once in the static initializer, and getServiceMap returns that same instance to every caller.
 */
package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.lifecycle.core.service.module.api.HttpResponse;
import app.lifecycle.impl.LifecycleServiceImpl;
import app.module.core.registry.api.ServiceMapProvider;

public final class ServiceRegistry implements ServiceMapProvider {

    /**
     * Only the reference is final: the map and its arrays can still be changed, and any change is
     * seen by all users.
     */
    public static final HashMap<Class, SparseArray<Object>> serviceMap;

    static {
        SparseArray<Object> array = new SparseArray<>();
        // A LifecycleServiceImpl is stored at index 0 and filed under the HttpResponse.class key.
        array.put(0, new LifecycleServiceImpl());
        serviceMap = new HashMap<>();
        serviceMap.put(HttpResponse.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
