package com.vellenor.dummy;

import android.content.pm.PackageManager;

/**
 * Normalises the flags of a package query: a query that names neither direct-boot state matches
 * components of both, as for an unlocked user.
 */
public final class ComponentStateManager {
    private static final ComponentStateManager instance = new ComponentStateManager();

    public static ComponentStateManager getInstance() {
        return instance;
    }

    public long withDirectBootFlags(long flags) {
        long directBoot = PackageManager.MATCH_DIRECT_BOOT_AWARE | PackageManager.MATCH_DIRECT_BOOT_UNAWARE;
        if ((flags & directBoot) == 0) {
            flags |= directBoot;
        }
        return flags;
    }
}
