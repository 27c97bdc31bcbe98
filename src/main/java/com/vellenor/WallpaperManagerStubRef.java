package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class WallpaperManagerStubRef extends BaseServiceRef {
    public static final WallpaperManagerStubRef INSTANCE = new WallpaperManagerStubRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public WallpaperManagerStubRef() {
        super("android.app.IWallpaperManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
