/*
 * Reflects on android.app.LoadedApk: when the class initializes it looks up several instance
 * fields and the makeApplication(boolean, Instrumentation) method, keeping accessors for the class
 * loader, application, app directory and receiver resource fields plus the method handle. The
 * getters expose the receiver-resource, app-directory and makeApplication handles.
 */
package com.vellenor;

import android.app.Application;
import android.app.Instrumentation;

public final class LoadedApkReflector extends BaseServiceRef {
    public static final FieldAccessor2<String> appDirField;
    public static final FieldAccessor2<ClassLoader> classLoaderField;
    public static final FieldAccessor2<Application> applicationField;
    public static final FieldAccessor2<Object> receiverResourceField;
    public static final MethodInvoker<Application> makeApplicationMethod;

    /**
     * Declared before the static block, so INSTANCE is constructed by the time the lookups below
     * run.
     */
    public static final LoadedApkReflector INSTANCE = new LoadedApkReflector();

    static {
        // Every lookup runs once at class load, but only five results are kept.
        INSTANCE.reflect.findField("mDefaultClassLoader");

        classLoaderField = INSTANCE.reflect.findField("mClassLoader");
        applicationField = INSTANCE.reflect.findField("mApplication");
        appDirField = INSTANCE.reflect.findField("mAppDir");
        INSTANCE.reflect.findField("mServices");
        INSTANCE.reflect.findField("mReceivers");
        receiverResourceField = INSTANCE.reflect.findField("mReceiverResource");
        // Resolved as an instance method with a boolean and an Instrumentation parameter, in that
        // order.
        makeApplicationMethod = INSTANCE.method("makeApplication",boolean.class,Instrumentation.class);
    }

    public LoadedApkReflector() {
        super("android.app.LoadedApk", false);
    }

    public final FieldAccessor2<Object> getReceiverResourceField() {
        return receiverResourceField;
    }

    public final MethodInvoker<Application> getMakeApplicationMethod() {
        return makeApplicationMethod;
    }

    public final FieldAccessor2<String> getAppDirField() {
        return appDirField;
    }
}
