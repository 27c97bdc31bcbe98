/*
 * Installs, tracks and removes games hosted in this process. An install validates and parses an
 * APK and compares it with any installed copy. It then copies the APK, and the native libraries of
 * one ABI, into the game's directory, and records granted permissions and timestamps in a settings
 * message. Finally it adds the game to the shared PackageStore and rewrites the settings file.
 * getStore loads that store lazily from the file, and lookups synchronize on the store object. The
 * settings file and the copied APK are first written to a .tmp sibling, which is then renamed over
 * the target.
 */
package com.vellenor.dummy;

import android.content.pm.PackageManager;
import android.os.Build;

import com.vellenor.ApplicationInfoMessage;
import com.vellenor.ArgumentSanitizer;
import com.vellenor.GamePackageParser;
import com.vellenor.HostLogger;
import com.vellenor.Logger;
import com.vellenor.PackageSettingsList;
import com.vellenor.PackageStore;
import com.vellenor.PhantomSdk;
import com.vellenor.PluginStorage;
import com.vellenor.annotation.NEJ2CProtect;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTInstallGameResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class InstallManager {
    /**
     * Shared instance; getStore loads its store at the first call on it.
     */
    public static final InstallManager instance = new InstallManager();

    static {
        new ThreadPoolExecutor(2, 5, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    /**
     * Null until the first getStore call; getStore is synchronized, so two threads cannot both
     * load it.
     */
    private PackageStore store;

    /**
     * The installed games of this process, read from the settings file at the first use.
     */
    public final synchronized PackageStore getStore() {
        if (store == null) {
            store = loadStore(PluginStorage.getPackageSettingsFile());
        }
        return store;
    }

    /**
     * A store that knows the games saved in the file; each is parsed again at its first query.
     */
    public static PackageStore loadStore(File file) {
        PackageStore packageStore = new PackageStore(GamePackageParser.INSTANCE);
        // A missing settings file means nothing is installed yet, so an empty store is returned.
        if (!file.isFile()) {
            return packageStore;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The file holds one PackageSettingsList message with one setting per installed game.
            PackageSettingsList list = PackageSettingsList.DEFAULT_INSTANCE.getParserForType().parseFrom(in);
            for (ApplicationInfoMessage setting : list.getPackageSettingList()) {
                // Each saved setting becomes a parcel holding only its package name and setting;
                // initialized stays false, which is what isPluginLoaded reports for it.
                PackageParcel parcel = new PackageParcel();
                parcel.packageName = setting.getPackageName();
                parcel.pluginInfo = setting;
                packageStore.addPackage(parcel);
            }
        } catch (IOException e) {
            // On a read or parse error, the store keeps the entries added before the failure, and
            // the error is only logged.
            Logger.logError("PTInstallManager", "read " + file + " failed", e);
        }
        return packageStore;
    }

    private boolean saveStore(PackageStore packageStore) {
        PackageSettingsList list = new PackageSettingsList();
        synchronized (packageStore) {
            // The settings are collected under the store's lock, the same lock the lookups use;
            // entries with a null setting are left out of the file.
            for (ApplicationInfoMessage setting : packageStore.getPackageSettings().values()) {
                if (setting != null) {
                    list.addPackageSetting(setting);
                }
            }
        }
        File file = PluginStorage.getPackageSettingsFile();
        // The list goes to a sibling .tmp file that is then renamed, so the settings file is only
        // replaced by a fully written one. The result is false when either the write or the rename
        // fails.
        File temp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(temp)) {
            list.writeTo(out);
        } catch (IOException e) {
            Logger.logError("PTInstallManager", "write " + file + " failed", e);
            return false;
        }
        return temp.renameTo(file);
    }

    /**
     * Installs the APK at the path: the path must be given and the file must parse.
     */
    public final PTInstallGameResult installGame(ActivityManagerImpl activityManagerImpl, String apkPath, int userId, boolean replace) {
        // Checked before anything is logged, so an empty path leaves no install record.
        if (apkPath == null || apkPath.isEmpty()) {
            return new PTInstallGameResult(BaseGameResult.ERROR_APK_PATH_NULL);
        }
        HostLogger.INSTANCE.recordInstallStart(apkPath);
        HostLogger.INSTANCE.recordParseXmlStart(apkPath);
        File file = new File(apkPath);
        PackageParcel packageParcel = GamePackageParser.INSTANCE.parse(file);
        if (packageParcel == null) {
            return new PTInstallGameResult(BaseGameResult.ERROR_PARSE_GAME_FAIL);
        }
        HostLogger.INSTANCE.transferLaunchData(apkPath, packageParcel.packageName);
        // The parsed parcel is passed on, so the APK is not parsed a second time.
        return installGame(activityManagerImpl, file, packageParcel, userId, replace);
    }

    /**
     * Installs a parsed APK. An installed copy that differs is replaced only when replace is set
     * and it is not newer; the same package is left as it is.
     */
    @NEJ2CProtect
    public final PTInstallGameResult installGame(ActivityManagerImpl activityManagerImpl, File file, PackageParcel packageParcel, int userId, boolean replace) {
        if (file == null) {
            return new PTInstallGameResult(BaseGameResult.ERROR_APK_PATH_NULL);
        }
        if (packageParcel == null || packageParcel.packageName == null) {
            return new PTInstallGameResult(BaseGameResult.ERROR_PARSE_GAME_FAIL);
        }
        String packageName = packageParcel.packageName;
        PackageStore packageStore = getStore();
        PackageParcel installed = null;
        // isInstalled also requires the base APK on disk. An entry whose APK file is gone counts
        // as not installed, so the install proceeds as a fresh one and the first install time
        // restarts.
        if (isInstalled(packageName)) {
            synchronized (packageStore) {
                installed = packageStore.findPackage(packageName);
            }
        }
        // Example: installed version 7 and new version 5 gives ERROR_EXIST_NEWER_VERSION.
        // Installed 5 and new 6 with replace false gives ERROR_NOT_ALLOW_TO_UPDATE. Equal name,
        // version 5 and equal signatures succeeds without copying anything. Equal versions with
        // different signatures pass both checks and are reinstalled when replace is set.
        if (installed != null) {
            if (isSamePackage(packageParcel, installed)) {
                return new PTInstallGameResult(BaseGameResult.ERROR_SUCCESS);
            }
            if (installed.versionCode > packageParcel.versionCode) {
                return new PTInstallGameResult(BaseGameResult.ERROR_EXIST_NEWER_VERSION);
            }
            if (!replace) {
                return new PTInstallGameResult(BaseGameResult.ERROR_NOT_ALLOW_TO_UPDATE);
            }
        }
        File packageDir = PluginStorage.getPackageDir(packageName);
        // An existing directory is reused; mkdirs runs only when it is missing.
        if (!packageDir.isDirectory() && !packageDir.mkdirs()) {
            return new PTInstallGameResult(BaseGameResult.ERROR_CREATE_GAME_FILE_DIR_FAIL);
        }
        HostLogger.INSTANCE.recordCopyApkStart(packageName);
        File baseApk = PluginStorage.getBaseApkFile(packageName);
        // copyFile writes through a .tmp file and a rename, so a failed copy leaves no partial
        // base APK at the final path.
        if (!copyFile(file, baseApk)) {
            return new PTInstallGameResult(BaseGameResult.ERROR_COPY_GAME_FILE_FAIL);
        }
        HostLogger.INSTANCE.recordCopySoStart(packageName);
        File libDir = PluginStorage.getLibDir(packageName);
        // Old libraries are removed first, so none from an earlier version survive an update.
        deleteFiles(libDir);
        String abi = chooseAbi(baseApk);
        // A null ABI (no libraries for this process's ABIs, or an unreadable APK) skips
        // extraction, and the install continues without native libraries. A negative count aborts
        // the install after the APK has already been copied.
        if (abi != null && NativeLibMatcher.INSTANCE.extractNativeLib(abi, baseApk, libDir) < 0) {
            return new PTInstallGameResult(BaseGameResult.ERROR_COPY_SO_FAILED);
        }
        HostLogger.INSTANCE.recordHandlePermissionStart(packageName);
        // The game holds the permissions it asks for that the host holds.
        PackageManager hostPackageManager = PhantomSdk.INSTANCE.getHostRuntime().getUnHookPackageManager();
        String hostPackageName = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
        List<String> granted = new ArrayList<>();
        for (String permission : packageParcel.requestedPermissions) {
            if (hostPackageManager.checkPermission(permission, hostPackageName) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        // No ahead-of-time compilation here: the runtime compiles the game's dex when it loads it.
        HostLogger.INSTANCE.recordDex2oatStart(packageName);
        HostLogger.INSTANCE.recordSavePackageInfoStart(packageName);
        // One timestamp serves as lastUpdateTime and, for a fresh install, as firstInstallTime.
        long now = System.currentTimeMillis();
        ApplicationInfoMessage setting = ApplicationInfoMessage.DEFAULT_INSTANCE.toBuilder()
                .setLastUpdateTime(now)
                .setInstallOSVersionCode(Build.VERSION.SDK_INT)
                .setInstallOSPreviewVersionCode(Build.VERSION.PREVIEW_SDK_INT)
                .build();
        ApplicationInfoMessage.applyPackageName(setting, packageName);
        ApplicationInfoMessage.applyApkPath(setting, baseApk.getPath());
        ApplicationInfoMessage.applyLibPath(setting, libDir.getPath());
        // An update keeps the first install time of the copy it replaces.
        setting.firstInstallTime_ = installed != null && installed.pluginInfo != null ? installed.pluginInfo.getFirstInstallTime() : now;
        // The message's permission list is swapped for a mutable copy sized for the granted list
        // before the granted permissions are appended.
        setting.grantedPermissions_ = setting.grantedPermissions_.mutableCopyWithCapacity(granted.size());
        setting.grantedPermissions_.addAll(granted);
        // The in-memory store is updated before the file is written. If saving fails, the entry
        // stays in memory while the file keeps the previous list.
        packageStore.addPackage(GamePackageParser.INSTANCE.applySetting(packageParcel, setting));
        if (!saveStore(packageStore)) {
            return new PTInstallGameResult(BaseGameResult.ERROR_SYS_ERROR);
        }
        HostLogger.INSTANCE.recordInstallEnd(packageName);
        return new PTInstallGameResult(BaseGameResult.ERROR_SUCCESS);
    }

    /**
     * The first ABI of this process that the APK has libraries for, or null when it has none.
     */
    private static String chooseAbi(File apk) {
        // The candidate ABIs follow the is64Bit check and keep the device's order of preference.
        String[] abis = ArgumentSanitizer.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        Set<String> present = new HashSet<>();
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                // Group 1 of the pattern is the ABI directory; for example,
                // lib/arm64-v8a/libgame.so adds arm64-v8a.
                Matcher matcher = NativeLibMatcher.LIB_PATTERN.matcher(entries.nextElement().getName());
                if (matcher.matches()) {
                    present.add(matcher.group(1));
                }
            }
        } catch (IOException e) {
            // An unreadable APK yields null, which installGame treats as having no native
            // libraries.
            return null;
        }
        // Example: with preferences arm64-v8a then x86_64, and an APK holding only x86_64
        // libraries, x86_64 is chosen.
        for (String abi : abis) {
            if (present.contains(abi)) {
                return abi;
            }
        }
        return null;
    }

    private static boolean copyFile(File from, File to) {
        // Data goes to a .tmp sibling in 64 KiB chunks and is renamed onto the target only after a
        // complete copy.
        File temp = new File(to.getPath() + ".tmp");
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[65536];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Logger.logError("PTInstallManager", "copy " + from + " failed", e);
            // The partial temp file is removed, so a failed copy leaves nothing behind.
            temp.delete();
            return false;
        }
        return temp.renameTo(to);
    }

    /**
     * Recursive and depth-first: children are removed before their directory, because a non-empty
     * directory cannot be deleted. listFiles gives null for a plain or missing file, which ends
     * the recursion.
     */
    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Forgets the game and deletes its APK and libraries, and its data unless keepData is set.
     */
    @NEJ2CProtect
    public final boolean uninstallGame(ActivityManagerImpl activityManagerImpl, String packageName, boolean keepData) {
        PackageStore packageStore = getStore();
        // removePackage returns null for an unknown name, in which case nothing is deleted and
        // false is returned.
        if (packageStore.removePackage(packageName) == null) {
            return false;
        }
        saveStore(packageStore);
        if (keepData) {
            // keepData leaves the rest of the package directory intact and removes only the base
            // APK and the library directory.
            PluginStorage.getBaseApkFile(packageName).delete();
            deleteFiles(PluginStorage.getLibDir(packageName));
        } else {
            deleteFiles(PluginStorage.getPackageDir(packageName));
        }
        return true;
    }

    public final boolean isSamePackage(PackageParcel packageParcel, PackageParcel otherPackageParcel) {
        // Arrays.equals compares the signature arrays element by element and treats two null
        // arrays as equal.
        return packageParcel.packageName.equals(otherPackageParcel.packageName)
                && packageParcel.versionCode == otherPackageParcel.versionCode
                && Arrays.equals(packageParcel.signatures, otherPackageParcel.signatures);
    }

    public final boolean isInstalled(String packageName) {
        PackageStore packageStore = getStore();
        synchronized (packageStore) {
            // Only the map lookup holds the store's lock; the file check runs after the lock is
            // released.
            if (!packageStore.getPackages().containsKey(packageName)) {
                return false;
            }
        }
        // A store entry is not enough on its own: the copied base APK must still exist.
        return PluginStorage.getBaseApkFile(packageName).isFile();
    }

    /**
     * Whether the installed game is parsed in this process already (not only known from the
     * saved settings).
     */
    public final boolean isPluginLoaded(String packageName) {
        PackageStore packageStore = getStore();
        synchronized (packageStore) {
            PackageParcel parcel = packageStore.getPackages().get(packageName);
            return parcel != null && parcel.initialized;
        }
    }
}
