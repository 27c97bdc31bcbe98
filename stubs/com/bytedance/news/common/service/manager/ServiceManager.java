// Stand-in for the service-manager library (not served by any registry): a registry of service
// implementations by interface, in which the SDK registers none.
package com.bytedance.news.common.service.manager;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> T getService(Class<T> cls) {
        return cls.cast(SERVICES.get(cls));
    }
}
