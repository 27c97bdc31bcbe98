package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

public final class SearchManagerRef extends BaseServiceRef {
    public static final SearchManagerRef INSTANCE = new SearchManagerRef();
    public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod = INSTANCE.staticMethod("asInterface", IBinder.class);

    public SearchManagerRef() {
        super("android.app.ISearchManager$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return asInterfaceMethod;
    }
}
