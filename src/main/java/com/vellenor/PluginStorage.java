package com.vellenor;

import java.io.File;

/**
 * The SDK's folders and marker files in the host's data: each installed game lives under
 * {@code <host data>/gameplugins/<package>} (its base APK, its native libraries, its data), and
 * the debug and pure marker files sit in the host's files folder.
 */
public final class PluginStorage {
    public static final PluginStorage INSTANCE = new PluginStorage();

    private static File hostDataDir() {
        return new File(PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().getApplicationInfo().dataDir);
    }

    private static File hostFilesDir() {
        return PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().getFilesDir();
    }

    public File getDebugFile() {
        return new File(hostFilesDir(), "phantom_debug");
    }

    public File getPureFile() {
        return new File(hostFilesDir(), "phantom_pure");
    }

    public static File getPluginsDir() {
        return new File(hostDataDir(), "gameplugins");
    }

    public static File getPackageDir(String packageName) {
        return new File(getPluginsDir(), packageName);
    }

    public static File getBaseApkFile(String packageName) {
        return new File(getPackageDir(packageName), "base.apk");
    }

    public static File getLibDir(String packageName) {
        return new File(getPackageDir(packageName), "lib");
    }

    /** The installed games' settings (a PackageSettingsList). */
    public static File getPackageSettingsFile() {
        return new File(getPluginsDir(), "packages.pb");
    }
}
