package com.vellenor;

import android.content.Intent;
import android.content.IntentFilter;

import com.vellenor.export.external.ipt.IPTBroadcastConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's broadcast config, the action rules of the broadcast hooks, and where the hooked
 * broadcast calls of the activity manager keep their arguments.
 */
public final class ArgIndexHelper {
    public static final ArgIndexHelper instance = new ArgIndexHelper();

    private static volatile IPTBroadcastConfig broadcastConfig;

    /**
     * System actions only the system sends: a game's receiver for them needs no package-qualified
     * copy, since no game sends them.
     */
    private static final Set<String> SYSTEM_ONLY_ACTIONS = new HashSet<>(Arrays.asList(
            Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT,
            Intent.ACTION_TIME_TICK, Intent.ACTION_BATTERY_CHANGED, Intent.ACTION_BATTERY_LOW,
            Intent.ACTION_BATTERY_OKAY, Intent.ACTION_POWER_CONNECTED,
            Intent.ACTION_POWER_DISCONNECTED, Intent.ACTION_HEADSET_PLUG,
            "android.net.conn.CONNECTIVITY_CHANGE"));

    public static void setBroadcastConfig(IPTBroadcastConfig config) {
        broadcastConfig = config;
    }

    private static boolean isSystemAction(String action) {
        return action != null && (action.startsWith("android.") || action.startsWith("com.android."));
    }

    private static boolean isHostAction(String action) {
        IPTBroadcastConfig config = broadcastConfig;
        return action != null && config != null && config.isHostAction(action);
    }

    /**
     * Actions of the system's black list: their receivers are not reported.
     */
    public boolean isBlockedAction(Collection<String> actions) {
        for (String action : actions) {
            if (isSystemAction(action) || isHostAction(action)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Actions of the running game's or the host's own package: their receivers are not reported.
     */
    public boolean isBlockedPackage(Collection<String> actions) {
        String gamePackage = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        String hostPackage = PhantomSdk.INSTANCE.getHostRuntime().getHostPackageName();
        for (String action : actions) {
            if (action != null && ((gamePackage != null && action.startsWith(gamePackage))
                    || (hostPackage != null && action.startsWith(hostPackage)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * An implicit broadcast of a system or host action goes to the system as the game sent it.
     */
    public boolean isSystemIntent(Intent intent) {
        String action = intent.getAction();
        return intent.getComponent() == null && intent.getPackage() == null
                && (isSystemAction(action) || isHostAction(action));
    }

    /**
     * The game's own actions are registered and sent qualified by the game's package, so that
     * games sharing the host's uid do not receive each other's broadcasts.
     */
    public boolean isPrefixedAction(String action) {
        return !isSystemAction(action) && !isHostAction(action);
    }

    /**
     * A system action is also registered qualified, for the game's own sends of it.
     */
    public boolean isSpecialAction(String action) {
        return isSystemAction(action);
    }

    public boolean isExcludedAction(String action) {
        return SYSTEM_ONLY_ACTIONS.contains(action);
    }

    /**
     * broadcastIntent(caller, intent, resolvedType, ...) and
     * broadcastIntentWithFeature(caller, callingFeatureId, intent, resolvedType, ...).
     */
    public int findIntentIndex(String methodName, Object[] args) {
        int index = intentIndexOf(methodName);
        return index >= 0 && index < args.length && args[index] instanceof Intent ? index : -1;
    }

    private static int intentIndexOf(String methodName) {
        if ("broadcastIntentWithFeature".equals(methodName)) {
            return 2;
        }
        return "broadcastIntent".equals(methodName) ? 1 : -1;
    }

    /**
     * The String after the intent (its resolved type), passed on with the broadcast.
     */
    public int findPermissionIndex(String methodName) {
        int index = intentIndexOf(methodName);
        return index < 0 ? -1 : index + 1;
    }

    /**
     * The required permission(s) of the broadcast: a String before Android M, an array since.
     */
    public int findBroadcastPermissionIndex(String methodName) {
        int index = intentIndexOf(methodName);
        return index < 0 ? -1 : index + 6;
    }

    /**
     * registerReceiver(.., IIntentReceiver receiver, IntentFilter filter, String permission, ..):
     * the receiver comes right before the filter.
     */
    public int findReceiverIndex(Object[] args) {
        return findFilterIndex(args) - 1;
    }

    /**
     * The permission comes right after the filter.
     */
    public int findReceiverPermissionIndex(Object[] args) {
        return findFilterIndex(args) + 1;
    }

    public int findFilterIndex(Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof IntentFilter) {
                return i;
            }
        }
        return -1;
    }
}
