package com.vellenor.dummy;

import com.netease.nis.sdkwrapper.Utils;
import com.vellenor.annotation.NEJ2CProtect;
import com.vellenor.export.bean.PTInstallGameResult;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that installs, uninstalls and checks games.
 */
public final class InstallManager {
    public static final InstallManager instance = new InstallManager();

    static {
        // Builds a pool with 2 core threads, at most 5 threads and a 60-second keep-alive. Its
        // queue is unbounded, so extra threads beyond the core 2 are never started. The pool
        // reference is not stored.
        new ThreadPoolExecutor(2, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    @NEJ2CProtect
    public final PTInstallGameResult installGame(ActivityManagerImpl activityManagerImpl, File file, PackageParcel packageParcel, int userId, boolean replace) {
        return (PTInstallGameResult) Utils.rL(new Object[]{this, activityManagerImpl, file, packageParcel, Integer.valueOf(userId), Boolean.valueOf(replace), 759, 1699501567927L});
    }

    @NEJ2CProtect
    public final boolean uninstallGame(ActivityManagerImpl activityManagerImpl, String packageName, boolean keepData) {
        return ((Boolean) Utils.rL(new Object[]{this, activityManagerImpl, packageName, Boolean.valueOf(keepData), 760, 1699501567928L})).booleanValue();
    }

    public final boolean isSamePackage(PackageParcel packageParcel, PackageParcel otherPackageParcel) {
        return ((Boolean) Utils.rL(new Object[]{this, packageParcel, otherPackageParcel, 761, 1699501567929L})).booleanValue();
    }

    public final boolean isInstalled(String packageName) {
        return ((Boolean) Utils.rL(new Object[]{this, packageName, 762, 1699501567930L})).booleanValue();
    }

    public final boolean isPluginLoaded(String packageName) {
        return ((Boolean) Utils.rL(new Object[]{this, packageName, 763, 1699501567931L})).booleanValue();
    }
}
