package com.vellenor;

import java.io.File;

public final class RenderScriptCacheDirRef extends BaseServiceRef {
    public static final RenderScriptCacheDirRef INSTANCE = new RenderScriptCacheDirRef();
    /**
     * Looks up the static setupDiskCache that takes a directory.
     */
    public static final EasyReflect.ReflectMethod<UnitValue> setupDiskCacheMethod = INSTANCE.staticMethod("setupDiskCache", File.class);

    public RenderScriptCacheDirRef() {
        super("android.renderscript.RenderScriptCacheDir", false);
    }

    public final EasyReflect.ReflectMethod<UnitValue> getSetupDiskCacheMethod() {
        return setupDiskCacheMethod;
    }
}
