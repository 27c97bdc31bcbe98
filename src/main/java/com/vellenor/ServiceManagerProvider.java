package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflective handle to IMountService.Stub.asInterface, the "mount" service's interface before
 * Android O (later IStorageManager).
 */
public final class ServiceManagerProvider extends BaseServiceRef {
    public static final ServiceManagerProvider INSTANCE = new ServiceManagerProvider();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findStaticMethod("asInterface", IBinder.class);

    public ServiceManagerProvider() {
        super("android.os.storage.IMountService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getServiceManager() {
        return asInterfaceMethod;
    }
}
