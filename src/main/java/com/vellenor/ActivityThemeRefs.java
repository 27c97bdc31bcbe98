package com.vellenor;

import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Method;

/**
 * The hidden ActivityInfo checks behind the API 26 fixed-orientation fix: isFixedOrientation()
 * on an ActivityInfo, and the static isTranslucentOrFloating(TypedArray).
 */
public enum ActivityThemeRefs {
    ORIENTATION_PROBE;

    private final EasyReflect reflect = EasyReflect.helper.wrapClassAndObject(ActivityInfo.class, null);
    private final MethodInvoker<Boolean> invoker = invoker(reflect.lookupMethod("isFixedOrientation"));
    private final EasyReflect.ReflectMethod<Boolean> reflectMethod = reflect.findMethod("isTranslucentOrFloating", TypedArray.class);

    private MethodInvoker<Boolean> invoker(Method method) {
        return method != null ? new MethodInvoker<Boolean>(method, reflect) : null;
    }

    public final MethodInvoker<Boolean> getInvoker() {
        return invoker;
    }

    public final EasyReflect.ReflectMethod<Boolean> getReflectMethod() {
        return reflectMethod;
    }
}
