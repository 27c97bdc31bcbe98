package com.vellenor;

import android.os.IInterface;

/**
 * NotificationManager's static getService() and its sService cache.
 */
public final class NotificationManagerReflector extends BaseServiceRef {
    public static final NotificationManagerReflector INSTANCE = new NotificationManagerReflector();
    public static final EasyReflect.ReflectMethod<IInterface> getServiceMethod = INSTANCE.staticMethod("getService");
    public static final Callback<Object> sServiceField = INSTANCE.staticField("sService");

    public NotificationManagerReflector() {
        super("android.app.NotificationManager", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getGetServiceMethod() {
        return getServiceMethod;
    }

    public final Callback<Object> getSServiceField() {
        return sServiceField;
    }
}
