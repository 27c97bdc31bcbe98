package com.vellenor;

import android.os.IBinder;
import android.os.RemoteException;

import com.vellenor.dummy.IPluginManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks which receiver binders are registered and how many of them listen for each action, so a
 * watched action is set up on first use and torn down on last.
 */
public final class ReceiverClientStore {

    public static final String[] watchedActions = {"Phantom-BATTERY_CHANGE"};

    public final Object lock = new Object();
    public final HashMap<IBinder, List<String>> receiversByBinder = new HashMap<>();
    public final Map<String, Integer> refCounts = new LinkedHashMap<>();

    /**
     * A binder already present is ignored and only logged, so registering twice never counts its
     * actions twice.
     */
    public final void register(IBinder receiverBinder, List<String> filterList) throws RemoteException {
        synchronized (lock) {
            if (!receiversByBinder.containsKey(receiverBinder)) {
                receiversByBinder.put(receiverBinder, filterList);
                // Checked before the counts are raised: an action absent from refCounts here means
                // no other receiver wants it yet.
                for (String target : watchedActions) {
                    // first receiver interested in this watched action
                    if (filterList.contains(target) && !refCounts.containsKey(target)) {
                        ((IPluginManager) ActivityManagerProxy.INSTANCE.getService()).watchAction(target);
                    }
                }
                // Each action in filterList gains one; a list naming an action twice counts it
                // twice.
                adjustRefCounts(filterList, 1);

                Logger.log("PTReceiverClientStore", "registerReceiver " + filterList, null, 4);
            } else {
                Logger.log("PTReceiverClientStore", "registerReceiver " + filterList + " repeated", null, 4);
            }
        }
    }

    /**
     * An unknown or already removed binder returns without touching any count.
     */
    public final void unregister(IBinder binder) {
        try {
            synchronized (lock) {
                List<String> filterList = receiversByBinder.remove(binder);
                if (filterList == null) {
                    return;
                }
                // Counts drop before the watched-action check, so an action missing from refCounts
                // afterwards has no listeners left.
                adjustRefCounts(filterList, -1);
                for (String target : watchedActions) {
                    // last receiver interested in this watched action is gone
                    if (filterList.contains(target) && !refCounts.containsKey(target)) {
                        ((IPluginManager) ActivityManagerProxy.INSTANCE.getService()).unwatchAction(target);
                    }
                }
                Logger.log("PTReceiverClientStore", "unregisterReceiver " + filterList, null, 4);
            }
        } catch (Throwable throwable) {
            // Rethrows any failure from the service call unchanged, without wrapping or declaring
            // it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Counts never stay at zero or below: the entry is removed instead, so containsKey means at
     * least one listener. Example: count 1 with delta -1 gives 0 and the key goes.
     */
    public final void adjustRefCounts(List<String> list, int delta) {
        for (String action : list) {
            Integer current = refCounts.get(action);
            if (current == null) {
                current = 0;
            }
            int currentCount = current + delta;
            if (currentCount > 0) {
                refCounts.put(action, currentCount);
                continue;
            }
            refCounts.remove(action);

            // A negative result means more removals than additions; in debug builds the process
            // exits.
            if (currentCount < 0) {
                Logger.logError("PTReceiverClientStore", "unregisterReceiver error! " + action + " count < 0", null, 4);

                if (PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().isDebug()) {
                    System.exit(0);
                    // Unreachable after exit, but lets the compiler treat this branch as ending.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
