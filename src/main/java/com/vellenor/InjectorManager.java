package com.vellenor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The installed injectors of this process, one per class: adding one installs it (when it applies
 * on the running system) and replaces the earlier one of its class.
 */
public final class InjectorManager {
    private static final Map<Class<?>, Object> injectors = new ConcurrentHashMap<>();

    private InjectorManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInjector(Class<?> type) {
        return (T) injectors.get(type);
    }

    public static void addInjector(Object injector) {
        try {
            if (injector instanceof ThrowingTask && ((ThrowingTask) injector).isDone()) {
                ((ThrowingTask) injector).run();
            }
            injectors.put(injector.getClass(), injector);
        } catch (Throwable e) {
            Logger.logPtException(e);
        }
    }
}
