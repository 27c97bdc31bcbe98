/*
 * Resolves the static asInterface(IBinder) method of android.app.IAlarmManager$Stub once, at class
 * load, so callers can turn a raw binder into that interface.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceManagerHolder extends BaseServiceRef {
    public static final ServiceManagerHolder INSTANCE = new ServiceManagerHolder();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = ServiceManagerHolder.INSTANCE.findMethod("asInterface", IBinder.class);

    public ServiceManagerHolder() {
        super("android.app.IAlarmManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
