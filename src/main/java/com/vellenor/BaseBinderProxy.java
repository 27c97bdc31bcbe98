package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Map;

/**
 * A system service's interface wrapped in a proxy whose calls run through the hooks registered by
 * method name; run() puts the proxy where the framework finds the service.
 */
public abstract class BaseBinderProxy extends DynamicProxyStub implements Runnable, ThrowingTask {
    /**
     * Stands in for a service that could not be resolved, so that the proxy can still be built.
     */
    public static final Defaults factory = new Defaults();

    public static final class Defaults {
        private final Object placeholder = new Object();

        public Object getDefault() {
            return placeholder;
        }
    }

    private static final BaseServiceRef serviceManager = new BaseServiceRef("android.os.ServiceManager", false) {
    };
    private static final EasyReflect.ReflectMethod<IBinder> getService = serviceManager.findMethod("getService", String.class);
    private static final Callback<Map<String, IBinder>> serviceCache = serviceManager.findField("sCache");

    public final String serviceName;
    public final IInterface proxyInterface;

    /**
     * The source is the Stub's asInterface, fed the binder the service manager gives for the name,
     * or a no-argument getter of the service.
     */
    public BaseBinderProxy(EasyReflect.ReflectMethod<IInterface> source, String serviceName, HandlerFactory handlerFactory) {
        this(resolve(source, serviceName), serviceName, handlerFactory);
    }

    /**
     * Mask bit 2 leaves the name unset, bit 4 takes the default handler factory.
     */
    public BaseBinderProxy(EasyReflect.ReflectMethod<IInterface> source, String serviceName, HandlerFactory handlerFactory, int mask) {
        this(resolve(source, (mask & 2) != 0 ? null : serviceName), serviceName, handlerFactory, mask);
    }

    public BaseBinderProxy(IInterface service, String serviceName, HandlerFactory handlerFactory, int mask) {
        this(service, (mask & 2) != 0 ? null : serviceName, (mask & 4) != 0 ? new DisplayServiceStub() : handlerFactory);
    }

    public BaseBinderProxy(IInterface service, String serviceName, HandlerFactory handlerFactory) {
        super(service != null ? service : factory.getDefault(), handlerFactory);
        this.serviceName = serviceName;
        this.proxyInterface = proxy instanceof IInterface ? (IInterface) proxy : null;
    }

    private static IInterface resolve(EasyReflect.ReflectMethod<IInterface> source, String serviceName) {
        if (source == null) {
            return null;
        }
        if (source.method.getParameterCount() == 0) {
            return source.invoke();
        }
        IBinder binder = serviceName != null && getService != null ? getService.invoke(serviceName) : null;
        return binder != null ? source.invoke(binder) : null;
    }

    /**
     * Registers hooks built for another proxy of the same calls.
     */
    public void addMethodHooks(java.util.Collection<ProxyHandlers> hooks) {
        for (ProxyHandlers hook : hooks) {
            registerMethod(hook);
        }
    }

    /**
     * Whether this proxy applies on the running system.
     */
    public boolean isDone() {
        return true;
    }

    /**
     * Puts into the service manager's cache, under the service name, a binder whose local
     * interface is the proxy, so that Stub.asInterface on the name's binder yields the proxy.
     */
    @Override
    public void run() {
        if (serviceName == null || target == factory.getDefault() || serviceCache == null) {
            return;
        }
        IBinder binder = ((IInterface) target).asBinder();
        if (binder == null) {
            return;
        }
        LocalInterfaceHandler.INSTANCE.interfaces.put(binder, proxyInterface);
        serviceCache.get().put(serviceName, (IBinder) new QueryLocalBinder(binder).proxy);
    }
}
