package sdk.core.common.base.registry;

import android.util.SparseArray;

import java.util.HashMap;

import app.module.core.registry.api.ServiceMapProvider;

/** A registry that lists its modules: the service locator reads it as its service map. */
public interface ModuleProvider extends ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> getModules();

    @Override
    default HashMap<Class, SparseArray<Object>> getServiceMap() {
        return getModules();
    }
}
