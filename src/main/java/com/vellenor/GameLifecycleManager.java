package com.vellenor;

import android.os.RemoteException;

import com.vellenor.dummy.IGameManager;
import com.vellenor.export.external.ipt.IPTGameLifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's game lifecycle listeners, for the game manager whose events a GameLifecycleDispatcher
 * hands them.
 */
public final class GameLifecycleManager {
    public final String tag = "GameLifecycleManager";
    public final List<IPTGameLifecycle> lifecycles = new CopyOnWriteArrayList<>();
    public final IGameManager manager;

    public GameLifecycleManager(IGameManager manager) {
        this.manager = manager;
        try {
            manager.registerGameLifecycle(new GameLifecycleDispatcher(this).asBinder());
        } catch (RemoteException e) {
            Logger.logPtException(e);
        }
    }
}
