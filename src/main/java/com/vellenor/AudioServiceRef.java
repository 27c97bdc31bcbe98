package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class AudioServiceRef extends BaseServiceRef {
    public static final AudioServiceRef INSTANCE = new AudioServiceRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public AudioServiceRef() {
        super("android.media.IAudioService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
