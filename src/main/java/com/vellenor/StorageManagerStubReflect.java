package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflective handle to IStorageManager.Stub.asInterface, used to wrap a raw storage binder.
 */
public final class StorageManagerStubReflect extends BaseServiceRef {
    public static final StorageManagerStubReflect INSTANCE = new StorageManagerStubReflect();
    public final static EasyReflect.ReflectMethod<IInterface> AS_INTERFACE = INSTANCE.findStaticMethod("asInterface", IBinder.class);

    public StorageManagerStubReflect() {
        super("android.os.storage.IStorageManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return AS_INTERFACE;
    }
}
