package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The framework's service manager behind a proxy: a service looked up by name whose hooked binder
 * is cached is answered with that binder, so a lookup that skips the cache still gets the hook.
 */
public final class ServiceManagerHook extends BaseBinderProxy {
    private static final BaseServiceRef serviceManagerRef = new BaseServiceRef("android.os.ServiceManager", false) {
    };
    private static final EasyReflect.ReflectMethod<IInterface> getServiceManager = serviceManagerRef.findMethod("getIServiceManager");
    private static final Callback<Object> serviceManagerField = serviceManagerRef.findField("sServiceManager");
    private static final Callback<Map<String, IBinder>> serviceCache = serviceManagerRef.findField("sCache");

    /**
     * The hooked binders by service name: the service manager's cache, where each hook's run puts
     * its binder.
     */
    public final Map<String, IBinder> serviceMap;

    public ServiceManagerHook() {
        super(getServiceManager, null, new DisplayServiceStub());
        Map<String, IBinder> cache = serviceCache != null ? serviceCache.get() : null;
        this.serviceMap = cache != null ? cache : new HashMap<>();
        ProxyUtils.register(this, "getService", null, new BinderCacheProxy(this), null, 10);
        ProxyUtils.register(this, "checkService", null, new BinderCacheProxy(this), null, 10);
    }

    @Override
    public void run() {
        if (serviceManagerField != null && target != factory.getDefault()) {
            serviceManagerField.set(proxy);
        }
    }
}
