package com.vellenor;

/**
 * Names the wallpaper manager interface for reflection.
 */
public final class WallpaperManagerRef extends BaseServiceRef {
    public static final WallpaperManagerRef INSTANCE = new WallpaperManagerRef();

    public WallpaperManagerRef() {
        super("android.app.IWallpaperManager", false);
    }
}
