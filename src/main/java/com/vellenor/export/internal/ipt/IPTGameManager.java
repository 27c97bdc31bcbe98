package com.vellenor.export.internal.ipt;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import com.vellenor.export.bean.PTInstallGameResult;
import com.vellenor.export.bean.PTInstallStrategy;
import com.vellenor.export.bean.PTStartGameResult;
import com.vellenor.export.external.ipt.IPTGameLifecycle;

/**
 * The host's game manager: install, query, start and stop games.
 */
public interface IPTGameManager {
    void addGameLifecycle(IPTGameLifecycle lifecycle);

    void removeGameLifecycle(IPTGameLifecycle lifecycle);

    void endStartGame(String packageName) throws RemoteException;

    ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException;

    String getBlockStackTrace() throws RemoteException;

    long getGameSize(String packageName) throws RemoteException;

    int getGameVersion(String packageName) throws RemoteException;

    PTInstallGameResult installGame(String packageName, PTInstallStrategy strategy) throws RemoteException;

    PTInstallGameResult installGameFromLb(String packageName) throws RemoteException;

    boolean isGameCanUpdate(String packageName, int version) throws RemoteException;

    boolean isGameInstalled(String packageName) throws RemoteException;

    boolean isGameRunning(String packageName) throws RemoteException;

    void prePullProcess() throws RemoteException;

    void preStartGame(String packageName) throws RemoteException;

    boolean stopGame(String packageName);

    void setPackageFlag(String packageName, int flag, long value) throws RemoteException;

    boolean uninstallGame(String packageName, boolean flag) throws RemoteException;

    PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException;

    boolean hasGameRunning() throws RemoteException;

    PTStartGameResult startGame(String packageName, String extra) throws RemoteException;

    PTStartGameResult startGame(String packageName, String extra, Intent intent) throws RemoteException;
}
