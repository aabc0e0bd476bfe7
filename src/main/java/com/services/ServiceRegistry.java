package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.sdk.core.base.sdk.Placeholder;
import app.sdk.core.base.sdk.app.ThreadRunner;
import app.sdk.sdk.DeviceInfoJson;

public final class ServiceRegistry implements Placeholder{

    public static final HashMap<Class, SparseArray<Object>> serviceMap;

    static {
        SparseArray<Object> array = new SparseArray<>();
        array.put(0, new DeviceInfoJson());
        serviceMap = new HashMap<>();
        serviceMap.put(ThreadRunner.class, array);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return serviceMap;
    }
}
