/*
 * Points reflection at android.content.res.CompatibilityInfo and, when the class initializes,
 * looks up two constructors taking an ApplicationInfo and resolves the static
 * DEFAULT_COMPATIBILITY_INFO field, which the getter exposes.
 */
package com.vellenor;

import android.content.pm.ApplicationInfo;

public final class CompatibilityInfoReflector extends BaseServiceRef {
    public static final CompatibilityInfoReflector INSTANCE = new CompatibilityInfoReflector();
    public static final Callback<Object> defaultCompatibilityInfo;

    public CompatibilityInfoReflector() {
        super("android.content.res.CompatibilityInfo", false);
    }

    public final Callback<Object> getDefaultCompatibilityInfo() {
        return defaultCompatibilityInfo;
    }

    static {
        // The block comes after the INSTANCE declaration, so INSTANCE is already constructed when
        // these lookups run.
        INSTANCE.reflect.findConstructor(ApplicationInfo.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE);
        INSTANCE.reflect.findConstructor(ApplicationInfo.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE);
        defaultCompatibilityInfo = INSTANCE.staticField("DEFAULT_COMPATIBILITY_INFO");
    }
}
