package com.vellenor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.vellenor.dummy.ComponentIntent;
import com.vellenor.dummy.IPluginManager;
import com.vellenor.dummy.PluginInfo;

import java.util.List;

/**
 * Client of the server's "activity" service (IPluginManager): the game process's hooks ask it for
 * the game activities' records and start game activities through it.
 */
public final class ActivityManagerProxy extends GameRuntimeHolder {
    public static final ActivityManagerProxy INSTANCE = new ActivityManagerProxy();
    public static final ActivityManagerProxy instance = INSTANCE;

    private ActivityManagerProxy() {
    }

    @Override
    public Object getRemoteService() {
        return IPluginManager.Stub.asInterface(PTServiceManager.INSTANCE.getService("activity"));
    }

    public IPluginManager get() {
        return (IPluginManager) getRemote();
    }

    public IPluginManager getService() {
        return get();
    }

    public IPluginManager getPluginManager() {
        return get();
    }

    public PluginInfo getTopTaskInfo() {
        try {
            return get().getTopTaskInfo();
        } catch (RemoteException e) {
            Logger.logPtException(e);
            return null;
        }
    }

    public ComponentIntent getTaskInfo(int taskId) {
        try {
            return get().getTaskInfo(taskId);
        } catch (RemoteException e) {
            Logger.logPtException(e);
            return null;
        }
    }

    public List<PluginInfo> getProcessRecords(String packageName) {
        try {
            return get().getProcessRecords(packageName);
        } catch (RemoteException e) {
            Logger.logPtException(e);
            return null;
        }
    }

    /**
     * Starts a game activity in the stub the server picks for it; the stub is started from the
     * game's application (the host's outside a game or when fromHost). Answers START_SUCCESS, or
     * START_INTENT_NOT_RESOLVED when no installed game has the activity.
     */
    public int startActivity(Intent intent, IBinder resultTo, String resultWho, int requestCode, Bundle options, boolean fromHost) {
        Intent stub;
        try {
            stub = get().startActivity(intent, resultTo, requestCode, options);
        } catch (RemoteException e) {
            Logger.logPtException(e);
            stub = null;
        }
        if (stub == null) {
            return ActivityManagerConstants.startIntentNotResolved;
        }
        Application game = PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
        Context context = game != null && !fromHost ? game : PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
        context.startActivity(stub.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), options);
        return ActivityManagerConstants.startSuccess;
    }

    /** startActivity with the arguments whose bit is set in mask (1 << position) at their default. */
    public static int startActivityWithDefaults(ActivityManagerProxy proxy, Intent intent, IBinder resultTo, String resultWho, int requestCode, Bundle options, boolean fromHost, int mask) {
        return proxy.startActivity(intent, (mask & 2) != 0 ? null : resultTo, (mask & 4) != 0 ? null : resultWho,
                (mask & 8) != 0 ? -1 : requestCode, (mask & 16) != 0 ? null : options, (mask & 32) == 0 && fromHost);
    }
}
