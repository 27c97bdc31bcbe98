/*
 * Reflection handles for fields of ActivityThread$AppBindData (info, appInfo, processName,
 * instrumentationName, providers, restrictedBackupMode). Each is looked up once during class
 * initialization through the singleton's reflect helper, and the getters return the shared static
 * handles.
 */
package com.vellenor;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;

import java.util.List;

public final class AppBindDataRef extends BaseServiceRef {
    /**
     * Must stay above the field handles, since their initializers read INSTANCE.reflect while the
     * class initializes; declared later, INSTANCE would still be null when they run.
     */
    public static final AppBindDataRef INSTANCE = new AppBindDataRef();

    public static final FieldAccessor2<Object> info = AppBindDataRef.INSTANCE.reflect.findField("info");

    public static final FieldAccessor2<ApplicationInfo> appInfo = AppBindDataRef.INSTANCE.reflect.findField("appInfo");

    public static final FieldAccessor2<String> processName = AppBindDataRef.INSTANCE.reflect.findField("processName");

    public static final FieldAccessor2<ComponentName> instrumentationName = AppBindDataRef.INSTANCE.reflect.findField("instrumentationName");

    /**
     * The declared type is List of ProviderInfo, so values read through this handle are used as
     * that list type.
     */
    public static final FieldAccessor2<List<ProviderInfo>> providers = AppBindDataRef.INSTANCE.reflect.findField("providers");

    public static final FieldAccessor2<Boolean> restrictedBackupMode = AppBindDataRef.INSTANCE.reflect.findField("restrictedBackupMode");

    public AppBindDataRef() {
        super("android.app.ActivityThread$AppBindData", false);
    }

    public final FieldAccessor2<ApplicationInfo> getAppInfo() {
        return appInfo;
    }

    public final FieldAccessor2<Object> getInfo() {
        return info;
    }

    public final FieldAccessor2<ComponentName> getInstrumentationName() {
        return instrumentationName;
    }

    public final FieldAccessor2<String> getProcessName() {
        return processName;
    }

    public final FieldAccessor2<List<ProviderInfo>> getProviders() {
        return providers;
    }

    public final FieldAccessor2<Boolean> getRestrictedBackupMode() {
        return restrictedBackupMode;
    }
}
