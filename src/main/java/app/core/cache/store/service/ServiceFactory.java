package app.core.cache.store.service;

import android.app.Application;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import ad.agent.support.core.module.lifecycle.ModuleLifecycle;
import app.lifecycle.core.service.module.api.HttpResponse;
import app.module.core.registry.api.ServiceMapProvider;
import app.sdk.core.common.util.Logger;
import sdk.core.common.base.registry.keys.AnalyticsService;

/**
 * The service locator (the startup modules call it ServiceManager): answers each service type with
 * what the registries list for it. A registry whose area is not in the build yet is skipped.
 */
public class ServiceFactory {
    private static final String[] REGISTRIES = {
            "com.services.ServiceRegistry", "com.app.registry.ServiceRegistry", "com.welnofen.ModuleRegistry"};
    public static final ServiceFactory INSTANCE = new ServiceFactory();
    private final List<ServiceMapProvider> registries = new ArrayList<>();

    private ServiceFactory() {
        for (String name : REGISTRIES) {
            try {
                registries.add((ServiceMapProvider) Class.forName(name).newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                Logger.debug("ServiceFactory", name + " is not joined: " + e);
            }
        }
    }

    public static ServiceFactory getInstance() {
        return INSTANCE;
    }

    /** Starts the registered lifecycle services with the application. */
    public void init(Application application) {
        for (HttpResponse service : getAll(HttpResponse.class)) {
            service.init3(application);
        }
        for (AnalyticsService service : getAll(AnalyticsService.class)) {
            service.init(application);
        }
        for (ModuleLifecycle module : getAll(ModuleLifecycle.class)) {
            module.onStart();
            module.onInit(application);
        }
    }

    /** The first registered implementation of the type, or null. */
    public <T> T create(Class<T> type) {
        List<T> services = getAll(type);
        return services.isEmpty() ? null : services.get(0);
    }

    public <T> List<T> getAll(Class<T> type) {
        List<T> services = new ArrayList<>();
        for (ServiceMapProvider registry : registries) {
            SparseArray<Object> found = registry.getServiceMap().get(type);
            for (int i = 0; found != null && i < found.size(); i++) {
                services.add(type.cast(found.valueAt(i)));
            }
        }
        return services;
    }
}
