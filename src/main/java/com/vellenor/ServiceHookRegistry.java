package com.vellenor;

/**
 * android.util.Singleton: get() and the cached mInstance.
 */
public final class ServiceHookRegistry extends BaseServiceRef {
    public static final ServiceHookRegistry INSTANCE = new ServiceHookRegistry();
    public static final MethodInvoker<Object> getMethod = INSTANCE.method("get");
    public static final FieldAccessor2<Object> instanceField = INSTANCE.reflect.findField("mInstance");

    public ServiceHookRegistry() {
        super("android.util.Singleton", false);
    }

    public final MethodInvoker<Object> getGetMethod() {
        return getMethod;
    }

    public final FieldAccessor2<Object> getInstanceField() {
        return instanceField;
    }
}
