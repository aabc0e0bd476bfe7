package app.module.core.registry.api;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry of services: each service type with its implementations. */
public interface ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> getServiceMap();
}
