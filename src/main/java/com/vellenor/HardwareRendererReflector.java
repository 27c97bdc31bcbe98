/*
 * Binds reflection to android.view.HardwareRenderer and resolves its static setupDiskCache(File)
 * method once, during class initialization, for callers to fetch through the getter.
 */
package com.vellenor;

import java.io.File;

public final class HardwareRendererReflector extends BaseServiceRef {
    public static final HardwareRendererReflector INSTANCE = new HardwareRendererReflector();
    public static final EasyReflect.ReflectMethod<UnitValue> setupDiskCache;

    public HardwareRendererReflector() {
        super("android.view.HardwareRenderer", false);
    }

    public final EasyReflect.ReflectMethod<UnitValue> getSetupDiskCache() {
        return setupDiskCache;
    }

    static {
        // Runs after INSTANCE is assigned, because static initializers execute in textual order.
        setupDiskCache = INSTANCE.staticMethod("setupDiskCache", File.class);
    }
}
