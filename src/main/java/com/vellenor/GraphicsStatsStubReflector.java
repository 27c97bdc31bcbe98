package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class GraphicsStatsStubReflector extends BaseServiceRef {
    public static final GraphicsStatsStubReflector INSTANCE = new GraphicsStatsStubReflector();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.findMethod("asInterface", IBinder.class);

    public GraphicsStatsStubReflector() {
        super("android.view.IGraphicsStats$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
        return asInterfaceMethod;
    }
}
