package com.vellenor;

import java.lang.reflect.Method;

public final class WallpaperServiceBinder extends BaseBinderProxy {
    public WallpaperServiceBinder() {
        super(WallpaperManagerStubRef.INSTANCE.getAsInterfaceMethod(), "wallpaper", null, 4);
        for (Method method : WallpaperManagerRef.INSTANCE.targetClass.getMethods()) {
            ArgumentSanitizer.addHook(this, method.getName(), null, null, null, 14);
        }
    }
}
