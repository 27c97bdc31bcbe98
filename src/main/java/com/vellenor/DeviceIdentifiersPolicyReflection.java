/*
 * Resolves the static asInterface(IBinder) method of IDeviceIdentifiersPolicyService$Stub once,
 * when the class loads. Callers use it through the static field or the getter to turn a raw binder
 * into that service's interface.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdentifiersPolicyReflection extends BaseServiceRef {

    public final static DeviceIdentifiersPolicyReflection INSTANCE = new DeviceIdentifiersPolicyReflection();

    public final static EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findMethod("asInterface", IBinder.class);

    public DeviceIdentifiersPolicyReflection() {
        super("android.os.IDeviceIdentifiersPolicyService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
