package com.vellenor;

import android.app.LoadedApk;
import android.content.pm.PackageManager;

/**
 * Reflective handles to ContextImpl fields that hold the package info, package manager and package
 * names.
 */
public final class ContextImplReflect extends BaseServiceRef {
    public static final ContextImplReflect INSTANCE = new ContextImplReflect();

    /**
     * Each handle is looked up once, when the class is initialized.
     */
    public static final FieldAccessor2<LoadedApk> PACKAGE_INFO = INSTANCE.reflect.findField("mPackageInfo");
    public static final FieldAccessor2<PackageManager> PACKAGE_MANAGER = INSTANCE.reflect.findField("mPackageManager");
    public static final FieldAccessor2<String> BASE_PACKAGE_NAME = INSTANCE.reflect.findField("mBasePackageName");
    public static final FieldAccessor2<Object> ATTRIBUTION_SOURCE = INSTANCE.reflect.findField("mAttributionSource");
    public static final FieldAccessor2<String> OP_PACKAGE_NAME = INSTANCE.reflect.findField("mOpPackageName");

    static {
        // These lookups run only for their side effects; their results are not kept.
        INSTANCE.findMethod("getClassLoader");
        INSTANCE.findMethod("getOuterContext");
    }

    public ContextImplReflect() {
        super("android.app.ContextImpl", false);
    }

    public final FieldAccessor2<LoadedApk> getPackageInfo() {
        return PACKAGE_INFO;
    }

    public final FieldAccessor2<PackageManager> getPackageManager() {
        return PACKAGE_MANAGER;
    }

    public final FieldAccessor2<String> getBasePackageName() {
        return BASE_PACKAGE_NAME;
    }

    public final FieldAccessor2<Object> getAttributionSource() {
        return ATTRIBUTION_SOURCE;
    }

    public final FieldAccessor2<String> getOpPackageName() {
        return OP_PACKAGE_NAME;
    }
}
