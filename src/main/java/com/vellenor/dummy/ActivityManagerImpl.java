package com.vellenor.dummy;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;

import com.vellenor.HostLogger;
import com.vellenor.IpcClient;
import com.vellenor.PhantomSdk;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTStartGameResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's "activity" service: the registry of game processes, the flags set for each game
 * and the start of game processes ahead of use.
 */
public final class ActivityManagerImpl extends Binder {
    public final ComponentFactory componentFactory;
    public final ServiceRegistry2 settings = new ServiceRegistry2();
    private final Map<String, Map<Integer, Long>> packageFlags = new HashMap<>();

    public ActivityManagerImpl(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    public boolean isGameRunning(String packageName) {
        return packageName != null && !settings.getEntries(packageName).isEmpty();
    }

    public boolean hasGameRunning() {
        return !settings.getEntries(null).isEmpty();
    }

    public void setPackageFlag(String packageName, int flag, long value) {
        synchronized (packageFlags) {
            Map<Integer, Long> flags = packageFlags.get(packageName);
            if (flags == null) {
                flags = new HashMap<>();
                packageFlags.put(packageName, flags);
            }
            flags.put(flag, value);
        }
    }

    /** The value last set for the game's flag, or defaultValue. */
    public long getPackageFlag(String packageName, int flag, long defaultValue) {
        synchronized (packageFlags) {
            Map<Integer, Long> flags = packageFlags.get(packageName);
            Long value = flags != null ? flags.get(flag) : null;
            return value != null ? value : defaultValue;
        }
    }

    /**
     * Starts the first game-process slot that runs no game, so a later start finds its process
     * ready. Returns the slot's service, or null when every slot is busy.
     */
    public ServiceInfo prePullProcess() {
        Application host = PhantomSdk.getHostRuntime().getHostApplication();
        List<ServiceInfo> slots = componentFactory.slotServices(host);
        List<PackageClient> running = settings.getEntries(null);
        for (ServiceInfo slot : slots) {
            boolean busy = false;
            for (PackageClient client : running) {
                busy |= slot.processName.equals(client.processName);
            }
            if (!busy) {
                host.startService(new Intent().setComponent(componentFactory.componentOf(slot)));
                return slot;
            }
        }
        return null;
    }

    // ---- Game side: start, warm-up and stop of a game in a game-process slot. ----

    /** The game each slot process was taken for, by process name. */
    private final Map<String, String> slotGames = new HashMap<>();

    /**
     * Starts an installed game: refused while the host is in the background; the game's intent
     * (its launch activity when none is given) must resolve in the installed package; the stub
     * activity of a free slot, with the game activity's launch mode, is started with it.
     */
    public PTStartGameResult startGame(String apkPath, String packageName, Intent intent) {
        Application host = PhantomSdk.getHostRuntime().getHostApplication();
        Bundle state = IpcClient.INSTANCE.dispatch(host, "HostStateHandler", "method_host_state_result", null);
        if (state != null && !state.getBoolean("key_host_state_result", true)) {
            return new PTStartGameResult(BaseGameResult.ERROR_HOST_BACKGROUND);
        }
        HostLogger.INSTANCE.recordGameStart(packageName);
        PackageParcel parcel = InstallManager.instance.getStore().findPackage(packageName);
        ActivityInfo target = parcel != null ? resolveActivity(parcel, intent) : null;
        if (target == null) {
            return new PTStartGameResult(BaseGameResult.ERROR_START_INTENT_NOT_RESOLVED);
        }
        ServiceInfo slot = takeSlot(host, packageName);
        if (slot == null) {
            return new PTStartGameResult(BaseGameResult.ERROR_START_PROCESS_FAILED);
        }
        Intent gameIntent = intent != null ? new Intent(intent) : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        gameIntent.setClassName(target.packageName, target.name);
        Bundle token = new Bundle();
        token.putParcelable("phantom_intent", gameIntent);
        token.putParcelable("phantom_activity_info", target);
        token.putBinder("phantom_token", new Binder());
        String stubPackage = slot.name.substring(0, slot.name.lastIndexOf('.'));
        Intent stub = new Intent(gameIntent).setClassName(slot.packageName, stubPackage + ".PTProxyActivityStub$P0" + target.launchMode)
                .putExtra("phantom_token_bundle", token)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HostLogger.INSTANCE.recordLaunchGameStart(packageName);
        host.startActivity(stub);
        return new PTStartGameResult(BaseGameResult.ERROR_SUCCESS);
    }

    /** Takes a slot for the game ahead of its start and starts the slot's process. */
    public void preStartGame(String packageName) {
        Application host = PhantomSdk.getHostRuntime().getHostApplication();
        ServiceInfo slot = takeSlot(host, packageName);
        if (slot != null) {
            host.startService(new Intent().setComponent(componentFactory.componentOf(slot)));
        }
    }

    /** Gives back the slots taken for the game where it does not run. */
    public void endStartGame(String packageName) {
        synchronized (slotGames) {
            slotGames.values().removeIf(game -> game.equals(packageName) && !isGameRunning(game));
        }
    }

    /** Ends the game's processes; false when the game did not run. */
    public boolean stopGame(String packageName) {
        List<PackageClient> clients = settings.getEntries(packageName);
        for (PackageClient client : clients) {
            Process.killProcess(client.pid);
            settings.removeEntry(client.pid);
        }
        synchronized (slotGames) {
            slotGames.values().remove(packageName);
        }
        return !clients.isEmpty();
    }

    /** The slot the game runs in or was taken for, else the first slot no game holds. */
    private ServiceInfo takeSlot(Application host, String packageName) {
        List<PackageClient> running = settings.getEntries(null);
        synchronized (slotGames) {
            ServiceInfo free = null;
            for (ServiceInfo slot : componentFactory.slotServices(host)) {
                String game = slotGames.get(slot.processName);
                for (PackageClient client : running) {
                    game = slot.processName.equals(client.processName) ? client.packageName : game;
                }
                if (packageName.equals(game)) {
                    return slot;
                }
                free = free == null && game == null ? slot : free;
            }
            if (free != null) {
                slotGames.put(free.processName, packageName);
            }
            return free;
        }
    }

    /** The game activity the intent names or matches; the launcher activity for no intent. */
    private static ActivityInfo resolveActivity(PackageParcel parcel, Intent intent) {
        Intent query = intent != null ? intent : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (query.getPackage() != null && !query.getPackage().equals(parcel.packageName)) {
            return null;
        }
        for (ActivityData activity : parcel.providers) {
            if (query.getComponent() != null) {
                if (query.getComponent().getClassName().equals(activity.activityInfo.name)) {
                    return activity.activityInfo;
                }
                continue;
            }
            for (PackageIntentInfo info : activity.intentInfos) {
                IntentFilter filter = info.filter;
                if (filter.match(query.getAction(), query.getType(), query.getScheme(), query.getData(), query.getCategories(), "ActivityManagerImpl") >= 0) {
                    return activity.activityInfo;
                }
            }
        }
        return null;
    }
}
