package com.vellenor.clib.sandbox;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vellenor.IORedirector;
import com.vellenor.clib.utils.NativeUtils;

import java.io.File;

public final class PTCIORedirector implements IORedirector {

    //@formatter:off
    public final String pluginDir;
    public final ApplicationInfo appInfo;
    public final String packageName;
    /**
     * Static, so one instance setting it up sets it for all; start does nothing before that.
     */
    public static Boolean initialized = false;
    //@formatter:on

    public PTCIORedirector(ApplicationInfo appInfo, Context context, String pluginDir) {
        this.appInfo = appInfo;
        // Read before setupRedirector, since findRootDirectory uses it.
        this.packageName = context.getPackageName();
        this.pluginDir = pluginDir;
        this.setupRedirector(appInfo, context);
    }

    public void start() {
        if (initialized)
            NativeBridge.nativeStart();
    }

    /**
     * 向上查找名为targetName的目录，返回其父目录路径；找不到时返回空串
     */
    public final String findRootDirectory(File file, String targetName) {
        String result = "";
        if (file == null) {
            return result;
        }
        String fileName = file.getName();
        File directory = file;
        while (true) {
            // Climbs from file toward the root until a part named targetName turns up. On a match
            // the parent path of that part is returned; with no match the result is "".
            if (targetName.equals(fileName)) {
                // Reached only when no parent path exists for the match, so the matched name
                // itself is returned.
                result = fileName;
                break;
            }
            directory = directory.getParentFile();
            if (directory == null) {
                break;
            }
            fileName = directory.getName();
        }
        if (directory != null) {
            File parentFile = directory.getParentFile();
            if (parentFile != null) {
                return parentFile.getPath();
            }
        }
        return result;
    }

    public final synchronized void setupRedirector(ApplicationInfo appInfo, Context context) {
        File pluginFilesDir = context.getFilesDir();
        // getExternalCacheDir can be null, for example with no external storage, and then
        // cachePath becomes "".
        File pluginCacheDir = context.getExternalCacheDir();
        String filesPath = this.findRootDirectory(pluginFilesDir, this.packageName);
        String cachePath = this.findRootDirectory(pluginCacheDir, "data");
        try {
            // A failed load is ignored, so the native call below throws UnsatisfiedLinkError if
            // the library is truly absent.
            System.loadLibrary("phantom");
        } catch (Throwable th) {
        }
        NativeBridge.nativeInitRedirector(this.packageName,
                this.pluginDir,
                appInfo.packageName,
                "gameplugins",
                filesPath,
                cachePath);
        initialized = true;
    }

    @com.vellenor.clib.hook.annotation.NativeBridge
    //@formatter:off
    public static class NativeBridge {

        public static native void nativeInitRedirector(String packageName, String pluginDir, String pluginPackageName, String pluginDirName, String filesPath, String cachePath);

        public static native String nativeRedirectPath(String path);

        public static native void nativeStart();
    }

    //@formatter:on

    public static String redirectUnitySoPath(String path) {
        return NativeUtils.instance.nativeRedirectUnitySoPath(path);
    }

    public static String redirectPath(String path) {
        return NativeBridge.nativeRedirectPath(path);
    }


}
