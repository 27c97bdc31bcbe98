package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class WifiScannerStub extends BaseServiceRef {
    public static final WifiScannerStub INSTANCE = new WifiScannerStub();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public WifiScannerStub() {
        super("android.net.wifi.IWifiScanner$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
