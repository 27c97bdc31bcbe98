/*
 * Resolves the static asInterface(IBinder) method of android.net.wifi.IWifiManager$Stub once, at
 * class load, so callers can wrap a raw binder as that interface.
 */
package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class WifiManagerStubReflector extends BaseServiceRef {
    public static final WifiManagerStubReflector INSTANCE = new WifiManagerStubReflector();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = WifiManagerStubReflector.INSTANCE.findMethod("asInterface", IBinder.class);

    public WifiManagerStubReflector() {
        super("android.net.wifi.IWifiManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
