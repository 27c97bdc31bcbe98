package com.vellenor.clib.business;

import com.vellenor.clib.hook.annotation.NativeBridge;

/**
 * Native part of RegionSpaceInitializer: shrinks the region space of a 32-bit process's heap.
 */
@NativeBridge
public final class RegionSpaceInitializer$NativeBridge {
    public static final RegionSpaceInitializer$NativeBridge INSTANCE = new RegionSpaceInitializer$NativeBridge();

    /**
     * True when the region space was shrunk.
     */
    public final native boolean initRegionSpace(int sdkVersion, boolean optimize);
}
