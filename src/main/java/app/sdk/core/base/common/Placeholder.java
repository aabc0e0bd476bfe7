package app.sdk.core.base.common;

import java.util.HashMap;

/** The SDK's singletons: one instance of each subclass, made on first use with its no-argument constructor. */
public class Placeholder {
    private static final HashMap<Class<?>, Object> instances = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName(), e);
            }
            instances.put(type, instance);
        }
        return instance;
    }
}
