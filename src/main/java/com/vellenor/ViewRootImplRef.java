/*
 * Reflection handles for android.view.ViewRootImpl, resolved once at class load: the static
 * sRunQueues field, typed as a ThreadLocal, and the getRunQueue method, each exposed by a getter.
 */
package com.vellenor;

public final class ViewRootImplRef extends BaseServiceRef {
    public static final ViewRootImplRef INSTANCE = new ViewRootImplRef();

    public static final Callback<ThreadLocal<Object>> runQueuesField = INSTANCE.findField("sRunQueues");
    public static final EasyReflect.ReflectMethod<Object> runQueueMethod = INSTANCE.findMethod("getRunQueue");

    public ViewRootImplRef() {
        super("android.view.ViewRootImpl", false);
    }

    public final EasyReflect.ReflectMethod<Object> getRunQueueMethod() {
        return runQueueMethod;
    }

    public final Callback<ThreadLocal<Object>> getRunQueues() {
        return runQueuesField;
    }
}
