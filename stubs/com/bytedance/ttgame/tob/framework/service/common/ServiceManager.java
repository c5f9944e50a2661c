// Stand-in for the host SDK's service manager: one cached instance per interface, found through
// java.util.ServiceLoader (META-INF/services), null when none is registered.
package com.bytedance.ttgame.tob.framework.service.common;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> T getService(Class<T> clazz) {
        Object service = SERVICES.computeIfAbsent(clazz, key -> {
            Iterator<T> services = ServiceLoader.load(clazz, clazz.getClassLoader()).iterator();
            return services.hasNext() ? services.next() : null;
        });
        return clazz.cast(service);
    }
}
