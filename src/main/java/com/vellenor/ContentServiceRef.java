package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class ContentServiceRef extends BaseServiceRef {
    public static final ContentServiceRef INSTANCE = new ContentServiceRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public ContentServiceRef() {
        super("android.content.IContentService$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
