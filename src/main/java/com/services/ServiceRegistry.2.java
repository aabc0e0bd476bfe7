package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.module.core.registry.api.ServiceMapProvider;
import app.module.core.registry.api.impl.TaskExecutor;
import app.module.service.AdManager;

public final class ServiceRegistry implements ServiceMapProvider {
    public static final HashMap<Class, SparseArray<Object>> serviceMap;
    static {
        serviceMap = new HashMap<Class, SparseArray<Object>>();
        SparseArray<Object> taskArray = new SparseArray<>();
        taskArray.put(0, new AdManager());
        serviceMap.put(TaskExecutor.class, taskArray);
    }
    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
