package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflective handle to IMediaRouterService.Stub.asInterface, used to wrap a raw media router
 * binder.
 */
public final class MediaRouterStubReflect extends BaseServiceRef {
    public static final MediaRouterStubReflect INSTANCE = new MediaRouterStubReflect();

    public final static EasyReflect.ReflectMethod<IInterface> AS_INTERFACE = INSTANCE.findStaticMethod("asInterface", IBinder.class);

    public MediaRouterStubReflect() {
        super("android.media.IMediaRouterService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return AS_INTERFACE;
    }
}
