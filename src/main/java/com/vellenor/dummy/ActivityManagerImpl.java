package com.vellenor.dummy;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;

import com.vellenor.PhantomSdk;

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
}
