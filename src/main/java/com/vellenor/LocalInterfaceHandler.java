package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * queryLocalInterface of a service binder answered with the proxy installed for that binder; a
 * binder without one asks the real binder.
 */
public final class LocalInterfaceHandler extends ProxyHandlerBase implements HookHandler {
    public static final LocalInterfaceHandler INSTANCE = new LocalInterfaceHandler();

    public final Map<IBinder, IInterface> interfaces = Collections.synchronizedMap(new WeakHashMap<>());

    public LocalInterfaceHandler() {
        super(4);
    }

    @Override
    public Object invoke(Object binder, Object method, Object args, Object next) {
        IInterface local = interfaces.get(binder);
        return local != null ? local : ((TriFunction) next).apply(binder, (Method) method, (Object[]) args);
    }
}
