package com.vellenor.dummy;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.vellenor.export.bean.PTInstallGameResult;
import com.vellenor.export.bean.PTStartGameResult;

/**
 * "com.vellenor.dummy.IGameManager": the server's "game_manager_service".
 */
public interface IGameManager extends IInterface {
    void endStartGame(String packageName) throws RemoteException;

    ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException;

    String getBlockStackTrace() throws RemoteException;

    long getGameSize(String packageName) throws RemoteException;

    int getGameVersion(String packageName) throws RemoteException;

    PTInstallGameResult installGameWithStrategy(String apkPath, int strategy) throws RemoteException;

    PTInstallGameResult installGameFromLb(String packageName) throws RemoteException;

    boolean isGameCanUpdate(String packageName, int version) throws RemoteException;

    boolean isGameInstalled(String packageName) throws RemoteException;

    boolean isGameRunning(String packageName) throws RemoteException;

    void prePullProcess() throws RemoteException;

    void preStartGame(String packageName) throws RemoteException;

    boolean stopGame(String packageName) throws RemoteException;

    void setPackageFlag(String packageName, int flag, long value) throws RemoteException;

    boolean uninstallGame(String packageName, boolean keepData) throws RemoteException;

    PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException;

    boolean hasGameRunning() throws RemoteException;

    PTStartGameResult startGame(String apkPath, String packageName, Intent intent) throws RemoteException;

    /** The listener (an IGameLifecycle binder) is told each game's launch and exit. */
    void registerGameLifecycle(IBinder lifecycle) throws RemoteException;
}
