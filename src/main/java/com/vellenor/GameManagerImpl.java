package com.vellenor;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import com.vellenor.dummy.GameManagerStub;
import com.vellenor.dummy.IGameManager;
import com.vellenor.export.bean.PTInstallGameResult;
import com.vellenor.export.bean.PTInstallStrategy;
import com.vellenor.export.bean.PTStartGameResult;
import com.vellenor.export.external.ipt.IPTGameLifecycle;
import com.vellenor.export.internal.ipt.IPTGameManager;

/**
 * Client-side facade for the remote game manager service. Each call goes through getRemote() and
 * can throw RemoteException.
 */
public final class GameManagerImpl extends GameRuntimeHolder implements IPTGameManager {
    public static final GameManagerImpl INSTANCE = new GameManagerImpl();
    /**
     * The lifecycle manager is created lazily, on first add or remove.
     */
    public static final ValueProvider lifecycleHolder = ArgumentSanitizer.lazy(GameLifecycleFactory.INSTANCE);

    public GameManagerImpl() {
    }

    @Override
    public Object getRemoteService() {
        return GameManagerStub.asInterface(PTServiceManager.INSTANCE.getService("game_manager_service"));
    }

    /**
     * Listeners are kept in this process; one dispatcher registered with the server tells them.
     */
    @Override
    public void addGameLifecycle(IPTGameLifecycle lifecycle) {
        ((GameLifecycleManager) lifecycleHolder.getValue()).lifecycles.add(lifecycle);
    }

    @Override
    public void endStartGame(String packageName) throws RemoteException {
        ((IGameManager) getRemote()).endStartGame(packageName);
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, long flags) throws RemoteException {
        return ((IGameManager) getRemote()).getApplicationInfo(packageName, flags);
    }

    @Override
    public String getBlockStackTrace() throws RemoteException {
        return ((IGameManager) getRemote()).getBlockStackTrace();
    }

    @Override
    public long getGameSize(String packageName) throws RemoteException {
        return ((IGameManager) getRemote()).getGameSize(packageName);
    }

    @Override
    public int getGameVersion(String packageName) throws RemoteException {
        return ((IGameManager) getRemote()).getGameVersion(packageName);
    }

    @Override
    public PTInstallGameResult installGame(String packageName, PTInstallStrategy strategy) throws RemoteException {
        // The strategy is sent by its ordinal, so reordering the PTInstallStrategy constants
        // changes what the service receives.
        return ((IGameManager) getRemote()).installGameWithStrategy(packageName, strategy.ordinal());
    }

    @Override
    public PTInstallGameResult installGameFromLb(String packageName) throws RemoteException {
        return ((IGameManager) getRemote()).installGameFromLb(packageName);
    }

    @Override
    public boolean isGameCanUpdate(String packageName, int version) throws RemoteException {
        return ((IGameManager) getRemote()).isGameCanUpdate(packageName, version);
    }

    @Override
    public boolean isGameInstalled(String packageName) throws RemoteException {
        return ((IGameManager) getRemote()).isGameInstalled(packageName);
    }

    @Override
    public boolean isGameRunning(String packageName) throws RemoteException {
        return ((IGameManager) getRemote()).isGameRunning(packageName);
    }

    @Override
    public void prePullProcess() throws RemoteException {
        ((IGameManager) getRemote()).prePullProcess();
    }

    @Override
    public void preStartGame(String packageName) throws RemoteException {
        ((IGameManager) getRemote()).preStartGame(packageName);
    }

    /**
     * The interface does not declare RemoteException here. The remote call can still throw it, so
     * it is rethrown unchecked.
     */
    @Override
    public boolean stopGame(String packageName) {
        try {
            return ((IGameManager) getRemote()).stopGame(packageName);
        } catch (Throwable error) {
            // The throw is never reached; its return type only satisfies the compiler.
            throw sneakyThrow(error);
        }
    }

    @Override
    public void removeGameLifecycle(IPTGameLifecycle lifecycle) {
        ((GameLifecycleManager) lifecycleHolder.getValue()).lifecycles.remove(lifecycle);
    }

    @Override
    public void setPackageFlag(String packageName, int flag, long value) throws RemoteException {
        ((IGameManager) getRemote()).setPackageFlag(packageName, flag, value);
    }

    @Override
    public boolean uninstallGame(String packageName, boolean flag) throws RemoteException {
        return ((IGameManager) getRemote()).uninstallGame(packageName, flag);
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, long flags) throws RemoteException {
        return ((IGameManager) getRemote()).getPackageInfo(packageName, flags);
    }

    @Override
    public boolean hasGameRunning() throws RemoteException {
        return ((IGameManager) getRemote()).hasGameRunning();
    }


    @Override
    public PTStartGameResult startGame(String packageName, String extra) throws RemoteException {
        // This overload sends a null intent.
        return ((IGameManager) getRemote()).startGame(packageName, extra, null);
    }

    @Override
    public PTStartGameResult startGame(String packageName, String extra, Intent intent) throws RemoteException {
        return ((IGameManager) getRemote()).startGame(packageName, extra, intent);
    }

    // 不声明受检异常, 原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
