package com.vellenor.dummy;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Bundle;
import android.os.Process;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.vellenor.GameIpcHandler;
import com.vellenor.HostLogger;
import com.vellenor.IpcClient;
import com.vellenor.KeepAliveCallHandler;
import com.vellenor.GameServiceStub;
import com.vellenor.PhantomSdk;
import com.vellenor.ServiceRecord;
import com.vellenor.export.bean.BaseGameResult;
import com.vellenor.export.bean.PTStartGameResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Map;

/**
 * The server's "activity" service: the registry of game processes, the flags set for each game
 * and the start of game processes ahead of use.
 */
public final class ActivityManagerImpl extends IPluginManager.Stub {
    public final ComponentFactory componentFactory;
    public final GameProcessRegistry processRegistry = new GameProcessRegistry();
    private final Map<String, Map<Integer, Long>> packageFlags = new HashMap<>();

    public ActivityManagerImpl(ComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
        // The game's last process leaving is its exit; a process that leaves calls no more GAME_IPC.
        processRegistry.addListener(client -> {
            GameIpcHandler.INSTANCE.removeFromAll(client);
            if (!isGameRunning(client.packageName)) {
                notifyLifecycle(client.packageName, EXIT);
            }
        });
    }

    public boolean isGameRunning(String packageName) {
        return packageName != null && !processRegistry.getEntries(packageName).isEmpty();
    }

    public boolean hasGameRunning() {
        return !processRegistry.getEntries(null).isEmpty();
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
    @Override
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
        List<PackageClient> running = processRegistry.getEntries(null);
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
        Intent stub = stubIntent(host, slot, gameIntent, target, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
        List<PackageClient> clients = processRegistry.getEntries(packageName);
        for (PackageClient client : clients) {
            Process.killProcess(client.pid);
            processRegistry.removeEntry(client.pid);
        }
        synchronized (slotGames) {
            slotGames.values().remove(packageName);
        }
        synchronized (activities) {
            activities.values().removeIf(record -> record.info.packageName.equals(packageName));
        }
        return !clients.isEmpty();
    }

    /** The slot the game runs in or was taken for, else the first slot no game holds. */
    private ServiceInfo takeSlot(Application host, String packageName) {
        List<PackageClient> running = processRegistry.getEntries(null);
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
        for (ActivityData activity : parcel.activities) {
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

    // ---- IPluginManager: the game activities' records, their tasks and the game services. ----

    /** A started game activity: its intent, its stub process, and the token the system gave it. */
    static final class ActivityRecord {
        final IBinder pluginToken;
        final Intent intent;
        final ActivityInfo info;
        final String processName;
        final IBinder resultTo;
        IBinder token;
        int taskId = -1;
        boolean resumed, visible;

        ActivityRecord(IBinder pluginToken, Intent intent, ActivityInfo info, String processName, IBinder resultTo) {
            this.pluginToken = pluginToken;
            this.intent = intent;
            this.info = info;
            this.processName = processName;
            this.resultTo = resultTo;
        }

        ComponentName component() {
            return new ComponentName(info.packageName, info.name);
        }
    }

    /** The records in start order, by the token the server gave; the last resumed one is last. */
    private final LinkedHashMap<IBinder, ActivityRecord> activities = new LinkedHashMap<>();
    private final Set<String> watchedActions = new HashSet<>();
    private final Map<ComponentName, ServiceRecord> services = new LinkedHashMap<>();

    /** The stub intent of the slot for the game activity, with its record's token bundle. */
    private Intent stubIntent(Application host, ServiceInfo slot, Intent gameIntent, ActivityInfo target, IBinder resultTo) {
        gameIntent.setClassName(target.packageName, target.name);
        IBinder pluginToken = new Binder();
        synchronized (activities) {
            activities.put(pluginToken, new ActivityRecord(pluginToken, gameIntent, target, slot.processName, resultTo));
        }
        Bundle token = new Bundle();
        token.putParcelable("phantom_intent", gameIntent);
        token.putParcelable("phantom_activity_info", target);
        token.putBinder("phantom_token", pluginToken);
        token.putString("phantom_result_who", host.getPackageName());
        String stubPackage = slot.name.substring(0, slot.name.lastIndexOf('.'));
        return new Intent(gameIntent).setClassName(slot.packageName, stubPackage + ".PTProxyActivityStub$P0" + target.launchMode)
                .putExtra("phantom_token_bundle", token);
    }

    private ActivityRecord byToken(IBinder token) {
        synchronized (activities) {
            for (ActivityRecord record : activities.values()) {
                if (token != null && token.equals(record.token)) {
                    return record;
                }
            }
            return null;
        }
    }

    private ServiceInfo slotOf(String packageName) {
        return takeSlot(PhantomSdk.getHostRuntime().getHostApplication(), packageName);
    }

    @Override
    public ComponentName getTopComponent(IBinder token) {
        ActivityRecord record = byToken(token);
        return record != null ? record.component() : null;
    }

    /** The activity paused: it is no longer the top one. */
    @Override
    public void activityPaused(IBinder token) {
        ActivityRecord record = byToken(token);
        if (record != null) {
            record.resumed = false;
        }
    }

    private boolean hasVisible(String packageName) {
        synchronized (activities) {
            for (ActivityRecord record : activities.values()) {
                if (record.visible && record.info.packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The class name of the game activity behind the token. */
    @Override
    public String getActivityClassName(IBinder token) {
        ActivityRecord record = byToken(token);
        return record != null ? record.info.name : null;
    }

    @Override
    public boolean isAlive(IBinder pluginToken) {
        synchronized (activities) {
            return pluginToken != null && activities.containsKey(pluginToken);
        }
    }

    /** A launch whose record is gone may start again while its game stays installed. */
    @Override
    public boolean verifyCaller(String packageName, IBinder pluginToken, IBinder appThread) {
        return InstallManager.instance.getStore().findPackage(packageName) != null;
    }

    @Override
    public void linkToken(IBinder pluginToken, IBinder token, int taskId) {
        synchronized (activities) {
            ActivityRecord record = activities.get(pluginToken);
            if (record != null) {
                record.token = token;
                record.taskId = taskId;
            }
        }
    }

    /** The first receiver of a watched action in a game process: the server starts watching it. */
    @Override
    public void watchAction(String action) {
        synchronized (watchedActions) {
            watchedActions.add(action);
        }
    }

    /** The last receiver of a watched action is gone. */
    @Override
    public void unwatchAction(String action) {
        synchronized (watchedActions) {
            watchedActions.remove(action);
        }
    }

    /** The activity was destroyed: its record goes. */
    @Override
    public void finishActivity(IBinder token) {
        ActivityRecord record = byToken(token);
        if (record != null) {
            synchronized (activities) {
                activities.remove(record.pluginToken);
            }
        }
    }

    /** The activity stopped; when it was its game's last visible one, the game went to the background. */
    @Override
    public void activityStopped(IBinder token) {
        ActivityRecord record = byToken(token);
        if (record != null) {
            boolean background;
            synchronized (activities) {
                background = record.visible;
                record.resumed = record.visible = false;
                background &= !hasVisible(record.info.packageName);
            }
            if (background) {
                notifyLifecycle(record.info.packageName, BACKGROUND);
            }
        }
    }

    /** A game's broadcast to its own package is replayed in the game through its callback. */
    @Override
    public void sendBroadcast(Intent intent, String packageName, String permission, RemoteRunnable callback, boolean ordered) throws android.os.RemoteException {
        if (callback != null && packageName != null && packageName.equals(intent.getPackage())) {
            callback.run();
        }
    }

    @Override
    public List<ServiceRecord> getServices(String packageName, int max) {
        List<ServiceRecord> result = new ArrayList<>();
        synchronized (services) {
            for (ServiceRecord record : services.values()) {
                if (result.size() < max && record.serviceInfo.packageName.equals(packageName)) {
                    result.add(record);
                }
            }
        }
        return result;
    }

    /**
     * Records the game service as started and answers the intent of the stub service of its
     * game's slot, carrying the service's intent and command.
     */
    @Override
    public Intent startService(Intent intent, ServiceInfo info, Bundle command, IBinder token, boolean report) {
        ServiceInfo slot = slotOf(info.packageName);
        if (slot == null) {
            return null;
        }
        ComponentName component = new ComponentName(info.packageName, info.name);
        long now = SystemClock.elapsedRealtime();
        synchronized (services) {
            ServiceRecord record = services.get(component);
            if (record == null) {
                services.put(component, new ServiceRecord(info, component, 0, info.applicationInfo != null ? info.applicationInfo.uid : 0, slot.processName, now, now, 0, false));
            } else {
                record.updateLastActiveTime();
            }
        }
        if (token != null) {
            // The caller's keep-alive token: held under the service's name until the caller releases it.
            Bundle keepAlive = new Bundle();
            keepAlive.putBinder("call_listener", token);
            KeepAliveCallHandler.instance.handle(info.name, keepAlive);
        }
        return new Intent().setClassName(slot.packageName, slot.name)
                .setAction(info.name + System.currentTimeMillis())
                .putExtra("phantom_service_intent", intent)
                .putExtra("phantom_service_name", info.name)
                .putExtra("phantom_service_is_report", report)
                .putExtra("phantom_service_command_bundle", command);
    }

    @Override
    public void serviceStopped(ServiceInfo info, boolean report) {
        synchronized (services) {
            services.remove(new ComponentName(info.packageName, info.name));
        }
    }

    /** The stub-service intent of the installed game's service the intent matches, else null. */
    @Override
    public Intent resolveIntent(Intent intent) {
        for (String packageName : InstallManager.instance.getStore().getPackageSettings().keySet()) {
            PackageParcel parcel = InstallManager.instance.getStore().findPackage(packageName);
            if (parcel == null || (intent.getPackage() != null && !intent.getPackage().equals(packageName))) {
                continue;
            }
            for (ServiceData service : parcel.services) {
                boolean match = intent.getComponent() != null && intent.getComponent().getClassName().equals(service.serviceInfo.name);
                for (ParsedIntentFilter filter : service.intentFilters) {
                    match |= intent.getComponent() == null && filter.filter.match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(), intent.getCategories(), "ActivityManagerImpl") >= 0;
                }
                if (match) {
                    return startService(intent, service.serviceInfo, null, null, false);
                }
            }
        }
        return null;
    }

    /** The stub intent for a game activity started from a game, or null when it does not resolve. */
    @Override
    public Intent startActivity(Intent intent, IBinder resultTo, int requestCode, Bundle options) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        PackageParcel parcel = InstallManager.instance.getStore().findPackage(packageName);
        ActivityInfo target = parcel != null ? resolveActivity(parcel, intent) : null;
        ServiceInfo slot = target != null ? slotOf(packageName) : null;
        if (slot == null) {
            return null;
        }
        return stubIntent(PhantomSdk.getHostRuntime().getHostApplication(), slot, new Intent(intent), target, resultTo);
    }

    /** The top resumed game activity's process, else the last started one's. */
    @Override
    public PluginInfo getTopTaskInfo() {
        ActivityRecord top = null;
        synchronized (activities) {
            for (ActivityRecord record : activities.values()) {
                top = top == null || record.resumed || !top.resumed ? record : top;
            }
        }
        if (top == null) {
            return null;
        }
        for (PackageClient client : processRegistry.getEntries(top.info.packageName)) {
            if (top.processName.equals(client.processName)) {
                return client.toPluginInfo();
            }
        }
        return new PluginInfo(0, top.processName, top.info.packageName);
    }

    /** The task's base activity, its intent and its top activity. */
    @Override
    public ComponentIntent getTaskInfo(int taskId) {
        ActivityRecord base = null;
        ActivityRecord top = null;
        synchronized (activities) {
            for (ActivityRecord record : activities.values()) {
                if (record.taskId == taskId) {
                    base = base == null ? record : base;
                    top = record;
                }
            }
        }
        return base == null ? null : new ComponentIntent(0, false, base.intent, base.component(), top.component());
    }

    @Override
    public List<PluginInfo> getProcessRecords(String packageName) {
        List<PluginInfo> result = new ArrayList<>();
        for (PackageClient client : processRegistry.getEntries(packageName)) {
            result.add(client.toPluginInfo());
        }
        return result;
    }

    /** The resumed activity becomes the top one; the game comes to the foreground when none of its activities was visible. */
    @Override
    public void activityResumed(IBinder token) {
        ActivityRecord record = byToken(token);
        if (record != null) {
            boolean foreground;
            synchronized (activities) {
                foreground = !hasVisible(record.info.packageName);
                activities.remove(record.pluginToken);
                record.resumed = record.visible = true;
                activities.put(record.pluginToken, record);
            }
            if (foreground) {
                notifyLifecycle(record.info.packageName, FOREGROUND);
            }
        }
    }

    /** The game activity that started the token's activity for a result. */
    @Override
    public ComponentName getCallingActivity(IBinder token) {
        ActivityRecord record = byToken(token);
        ActivityRecord caller = record != null ? byToken(record.resultTo) : null;
        return caller != null ? caller.component() : null;
    }

    /** A game process that bound its game joins the registry under the caller's pid. */
    @Override
    public void attachGame(String packageName, String processName, IBinder gameService) {
        boolean launched = !isGameRunning(packageName);
        processRegistry.putEntry(new PackageClient(Binder.getCallingPid(), processName, packageName, GameServiceStub.asInterface(gameService)));
        if (launched) {
            notifyLifecycle(packageName, LAUNCH);
        }
    }

    // ---- The game lifecycle listeners: each game's launch, foreground, background and exit. ----

    private static final int LAUNCH = 0, FOREGROUND = 1, BACKGROUND = 2, EXIT = 3;
    private final RemoteCallbackList<IGameLifecycle> lifecycles = new RemoteCallbackList<>();

    public void registerGameLifecycle(IGameLifecycle lifecycle) {
        lifecycles.register(lifecycle);
    }

    private void notifyLifecycle(String packageName, int event) {
        synchronized (lifecycles) {
            for (int i = lifecycles.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    IGameLifecycle lifecycle = lifecycles.getBroadcastItem(i);
                    if (event == LAUNCH) {
                        lifecycle.onLaunch(packageName);
                    } else if (event == FOREGROUND) {
                        lifecycle.onEnterForeground(packageName);
                    } else if (event == BACKGROUND) {
                        lifecycle.onEnterBackground(packageName);
                    } else {
                        lifecycle.onExit(packageName);
                    }
                } catch (RemoteException e) {
                    // The listener's process is gone; the list drops it.
                }
            }
            lifecycles.finishBroadcast();
        }
    }
}
