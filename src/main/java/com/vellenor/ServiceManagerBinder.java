package com.vellenor;

import android.os.IBinder;

import com.vellenor.dummy.ServiceManagerStub;

import java.util.HashMap;
import java.util.Map;

/**
 * The server process's registry of the SDK's own services, served to clients as IServiceManager.
 */
public final class ServiceManagerBinder extends ServiceManagerStub {
    public static final ServiceManagerBinder INSTANCE = new ServiceManagerBinder();
    private final Map<String, IBinder> services = new HashMap<>();

    private ServiceManagerBinder() {
    }

    public void addService(String name, IBinder service) {
        synchronized (services) {
            services.put(name, service);
        }
    }

    @Override
    public IBinder getService(String name) {
        synchronized (services) {
            return services.get(name);
        }
    }
}
