package com.vellenor;

/**
 * Reflective access to Toast's static sService field, which caches the notification service.
 */
public final class ToastReflect extends BaseServiceRef {
    public static final ToastReflect INSTANCE = new ToastReflect();

    public static final Callback<Object> S_SERVICE = INSTANCE.findStaticField("sService");

    public ToastReflect() {
        super("android.widget.Toast", false);
    }

    public final Callback<Object> getSService() {
        return S_SERVICE;
    }
}
