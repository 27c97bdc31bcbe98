package com.vellenor.dummy;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import com.vellenor.ServiceWatchDog;
import com.vellenor.TimeoutInfo;
import com.vellenor.export.bean.PTInstallGameResult;
import com.vellenor.export.bean.PTStartGameResult;

/**
 * The server's "game_manager_service". Running state, flags and process warm-up come from the
 * shared ActivityManagerImpl; install and queries of installed games go to InstallManager; the
 * start path is the game side of ActivityManagerImpl.
 */
public final class GameInstallStub extends GameManagerStub {
    public final ActivityManagerImpl ami;

    public GameInstallStub(ActivityManagerImpl ami) {
        this.ami = ami;
    }

    @Override
    public boolean isGameRunning(String packageName) {
        return ami.isGameRunning(packageName);
    }

    @Override
    public boolean hasGameRunning() {
        return ami.hasGameRunning();
    }

    @Override
    public void setPackageFlag(String packageName, int flag, long value) {
        ami.setPackageFlag(packageName, flag, value);
    }

    @Override
    public void prePullProcess() {
        ami.prePullProcess();
    }

    /** The server threads the watchdog sees blocked past their timeout, with the lock owner's stack. */
    @Override
    public String getBlockStackTrace() {
        StringBuilder sb = new StringBuilder();
        synchronized (ServiceWatchDog.INSTANCE) {
            for (TimeoutInfo info : ServiceWatchDog.INSTANCE.buildTimeoutInfos(ServiceWatchDog.INSTANCE.findTimedOutMonitors())) {
                sb.append(info.description).append(" (").append(info.latency).append("s)\n").append(info.stack);
            }
        }
        return sb.toString();
    }

    @Override
    public boolean isGameInstalled(String packageName) {
        return InstallManager.instance.isInstalled(packageName);
    }

    @Override
    public PTInstallGameResult installGameWithStrategy(String apkPath, int strategy) {
        return InstallManager.instance.installGame(ami, apkPath, 0, strategy == 0);
    }

    /** Installs the game from the APK of the package of that name that the device has installed. */
    @Override
    public PTInstallGameResult installGameFromLb(String packageName) {
        String apkPath = null;
        try {
            apkPath = com.vellenor.PhantomSdk.INSTANCE.getHostRuntime().getHostApplication().getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        return installGameWithStrategy(apkPath, 0);
    }

    @Override
    public boolean uninstallGame(String packageName, boolean keepData) {
        return InstallManager.instance.uninstallGame(ami, packageName, keepData);
    }

    @Override
    public boolean isGameCanUpdate(String packageName, int version) {
        return isGameInstalled(packageName) && version > getGameVersion(packageName);
    }

    @Override
    public int getGameVersion(String packageName) {
        PackageInfo info = getPackageInfo(packageName, 0);
        return info == null ? -1 : info.versionCode;
    }

    @Override
    public long getGameSize(String packageName) {
        return isGameInstalled(packageName) ? com.vellenor.FileSizeCalculator.INSTANCE.computeDirectorySize(com.vellenor.PluginStorage.getPackageDir(packageName)) : 0;
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, long flags) {
        return InstallManager.instance.getStore().getApplicationInfo(packageName, flags);
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, long flags) {
        return InstallManager.instance.getStore().getPackageInfo(packageName, flags);
    }

    @Override
    public PTStartGameResult startGame(String apkPath, String packageName, Intent intent) {
        return ami.startGame(apkPath, packageName, intent);
    }

    @Override
    public void preStartGame(String packageName) {
        ami.preStartGame(packageName);
    }

    @Override
    public void endStartGame(String packageName) {
        ami.endStartGame(packageName);
    }

    @Override
    public boolean stopGame(String packageName) {
        return ami.stopGame(packageName);
    }

    @Override
    public void registerGameLifecycle(IBinder lifecycle) {
        ami.registerGameLifecycle(GameLifecycleStub.asInterface(lifecycle));
    }
}
