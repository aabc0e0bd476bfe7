/*
 * Lazily makes and caches one instance per class in a shared map; the method is synchronized so
 * two threads cannot build the same type twice.
 */
package app.reader.core.common.base;

import java.util.HashMap;

/** One instance per subclass, made on first use. */
public class SingletonBase {
    private static final HashMap<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class<?> type) {
        Object instance = INSTANCES.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (ReflectiveOperationException e) {
                // A class with no accessible no-argument constructor fails here, and the
                // reflection error is kept as the cause.
                throw new IllegalStateException(type + " has no public no-argument constructor", e);
            }
            INSTANCES.put(type, instance);
        }
        return instance;
    }
}
