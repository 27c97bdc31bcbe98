/*
 * Sends SDK analytics events to the host app by two routes: an explicit broadcast to a receiver in
 * the configured main package, or a binder event service fetched through an IPC call to
 * "LogEventHandler". The report helpers pack key/value pairs into a Bundle and pass it to
 * broadcastEvent or logEventViaService, and each route stamps the device brand and model into that
 * payload. The binder proxies are cached in the volatile statics remoteService and eventManager,
 * each with a death recipient linked to its binder. broadcastEvent queues its work on a
 * single-thread executor, and an A/B value read from file can move logEventViaService onto
 * postEventAsync. The $default statics follow Kotlin's default-argument convention: each set bit
 * in the mask replaces the matching parameter with its default.
 */
package com.vellenor;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Pair;

public final class EventTracker {
    /**
     * Set by connectService, which returns early while this is non-null, so a stored proxy is
     * reused rather than fetched again.
     */
    public static volatile EventService remoteService;
    /**
     * A single worker thread, so broadcastEvent's BroadcastTasks run one at a time in the order
     * they were queued.
     */
    public static final ExecutorService executor;
    /**
     * Proxy for logEventViaService's default channel, fetched on first use and reused after that.
     */
    public static volatile EventService eventManager;
    public static final EventTracker instance;

    static {
        instance = new EventTracker();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Bit 2 sets data to "", bit 4 sets pkgName to the running game's package, and bit 8 sets flag
     * to true; reason has no default. For example, mask 12 keeps data but replaces a null pkgName
     * and a false flag, so the report is sent through the synchronous onEvent.
     */
    public static void reportGameFix$default(EventTracker tracker, String reason, String data, String pkgName, boolean flag, int defaults) {
        if ((defaults & 2) != 0) data = "";
        if ((defaults & 4) != 0) pkgName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        if ((defaults & 8) != 0) flag = true;
        tracker.reportGameFix(reason, data, pkgName, flag);
    }

    /**
     * Returns without sending when no main package is configured, because the receiver's
     * ComponentName is built from it. The caller's bundle is changed in place by putDeviceInfo,
     * then nested under "phantom_event_data" inside the "bundle" extra.
     */
    public final void broadcastEvent(String eventName, Bundle bundle) {
        String mainPackage = PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().getMainPackage();
        if (mainPackage == null) return;

        putDeviceInfo(bundle);

        Intent intent = new Intent();
        intent.setAction("ACTION_PHANTOM_LOG_EVENT");
        intent.setComponent(new ComponentName(mainPackage,
                "com.bd.ad.v.game.center.virtual.VirtualGameCallbackReceiver"));

        Pair[] pairs = new Pair[]{
                ArgumentSanitizer.pairOf((Object) "phantom_event_name", (Object) eventName),
                ArgumentSanitizer.pairOf("phantom_event_data", bundle)
        };
        Bundle bundle1 = ArgumentSanitizer.bundleOf(pairs);
        intent.putExtra("bundle", bundle1);
        Logger.logDebug("LogEventBridge", "bundle = " + bundle1);
        // Sending is queued so the caller's thread does not wait on it.
        executor.execute(new BroadcastTask(intent));
    }

    /**
     * Adds the core plugin version code and the export version code from the global config to
     * reason, data and package, then uses the service channel; flag true calls onEvent and false
     * calls onEventAsync.
     */
    public final void reportGameFix(String reason, String data, String pkgName, boolean flag) {
        String eventName = "report_game_fix";

        Pair p1 = ArgumentSanitizer.pairOf((Object) "reason", (Object) reason);
        Pair p2 = ArgumentSanitizer.pairOf((Object) "data", (Object) data);
        Pair p3 = ArgumentSanitizer.pairOf((Object) "pkg_name", (Object) pkgName);
        Pair p4 = ArgumentSanitizer.pairOf((Object) "pt_plugin_version_code", (Object) Integer.valueOf(PhantomSdk.getCoreVersionCode()));
        Pair p5 = ArgumentSanitizer.pairOf((Object) "pt_export_version_code", (Object) Integer.valueOf(PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().getExportVersionCode()));

        Pair[] pairs = new Pair[]{p1, p2, p3, p4, p5};
        Bundle bundle = ArgumentSanitizer.bundleOf(pairs);

        logEventViaService(eventName, bundle, flag);
    }

    /**
     * Uses the same bits as reportGameFix$default but has no flag: bit 2 sets data to "" and bit 4
     * sets pkgName to the game's package.
     */
    public static void postGameFixReport$default(EventTracker tracker, String reason, String data, String pkgName, int defaults) {
        if ((defaults & 2) != 0) data = "";
        if ((defaults & 4) != 0) pkgName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        tracker.postGameFixReport(reason, data, pkgName);
    }

    /**
     * Unlike reportGameFix, the payload carries no version codes and goes out by broadcast instead
     * of the service.
     */
    public final void postGameFixReport(String reason, String data, String pkgName) {
        String eventName = "report_game_fix";

        Pair p1 = ArgumentSanitizer.pairOf((Object) "reason", (Object) reason);
        Pair p2 = ArgumentSanitizer.pairOf((Object) "data", (Object) data);
        Pair p3 = ArgumentSanitizer.pairOf((Object) "pkg_name", (Object) pkgName);

        Pair[] pairs = new Pair[]{p1, p2, p3};
        Bundle bundle = ArgumentSanitizer.bundleOf(pairs);

        broadcastEvent(eventName, bundle);
    }

    /**
     * Fetches the service bundle, links a death recipient to its binder, and stores the
     * asInterface result in remoteService. A null bundle or a missing "service_binder" still
     * passes null to asInterface. Any throwable, checked ones included, propagates unwrapped
     * through rethrow$.
     */
    public final void connectService() {
        try {
            if (remoteService != null) return;

            Bundle response = fetchServiceBundle();
            IBinder binder = response != null ? response.getBinder("service_binder") : null;
            if (binder != null) {
                binder.linkToDeath(new LogServiceDeathRecipient(binder), 0);
            }
            EventService manager = LogEventManagerStub.asInterface(binder);
            remoteService = manager;
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    /**
     * Reads "pt_log_event_new_channel" (default 0) on every call: 0 uses the cached binder
     * service, and any other value hands the event to postEventAsync.
     */
    public final void logEventViaService(String eventName, Bundle bundle, boolean flag) {
        try {
            if (AbTestConfig.INSTANCE.getABResultFromFile("pt_log_event_new_channel", 0) == 0) {
                // The IPC call happens only while no proxy is cached, so after the first success
                // each event costs just the remote call.
                if (eventManager == null) {
                    Application app = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
                    Bundle response = IpcClient.INSTANCE.call(app, "LogEventHandler", "service", null);
                    IBinder binder = response != null ? response.getBinder("service_binder") : null;
                    if (binder != null) {
                        binder.linkToDeath(new LogEventDeathRecipient(binder), 0);
                    }
                    eventManager = LogEventManagerStub.asInterface(binder);
                }

                // Still null means the IPC returned no binder; the event is logged as an error and
                // dropped.
                if (eventManager == null) {
                    Logger.error("LogEventBridge", "Failed to obtain event manager.");
                    return;
                }

                // Device info is added only after a manager exists, so a dropped event leaves the
                // bundle unchanged; the new-channel branch never adds it here.
                putDeviceInfo(bundle);

                try {
                    if (flag) {
                        // Reading the volatile field into a local makes the null check and the
                        // call use the same proxy.
                        EventService manager = eventManager;
                        if (manager != null) manager.onEvent(eventName, bundle);
                    } else {
                        EventService manager = eventManager;
                        if (manager != null) manager.onEventAsync(eventName, bundle);
                    }
                } catch (RemoteException e) {
                    // Remote failures are logged and swallowed; any other throwable reaches the
                    // outer catch and is rethrown unwrapped.
                    Logger.error("LogEventBridge", "Failed to post event", e);
                }
            } else {
                postEventAsync(eventName, bundle);
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    public static void logEventViaService$default(EventTracker tracker, String eventName, Bundle bundle, boolean flag, int defaults) {
        // Bit 4 turns flag to true whatever the caller passed.
        if ((defaults & 4) != 0) flag = true;
        tracker.logEventViaService(eventName, bundle, flag);
    }

    /**
     * Wraps the event in an AsyncEventTask, with a bundle supplier and an error handler both built
     * from the name and bundle, and runs it on TaskRunner's default executor; it returns at once.
     */
    public final void postEventAsync(String eventName, Bundle bundle) {
        try {
            // lets the RemoteException handler below compile
            if (false) {
                throw (RemoteException) null;
            }
            EventBundleSupplier bundleSupplier = new EventBundleSupplier(bundle, eventName);
            EventErrorHandler errorHandler = new EventErrorHandler(eventName, bundle);
            AsyncEventTask task = new AsyncEventTask(eventName, bundleSupplier, errorHandler);
            TaskRunner.INSTANCE.getDefaultExecutor().execute(task);
        } catch (RemoteException e) {
            Logger.error("LogEventBridge", "Failed to post event async", e);
        }
    }

    public final void putDeviceInfo(Bundle bundle) {
        // Overwrites any existing "phone" value. For example, BRAND "google" and MODEL "Pixel 7"
        // give "google - Pixel 7".
        bundle.putString("phone", Build.BRAND + " - " + Build.MODEL);
    }

    /**
     * Uses callLocal inside a game process and callProvider elsewhere, both with method
     * "LogEventHandler" and arg "service". Any Exception is logged and yields null, which
     * connectService treats as no binder.
     */
    public final Bundle fetchServiceBundle() {
        boolean gameProcess = PhantomSdk.isGameProcess();
        try {
            if (gameProcess) {
                Application app = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
                return ProviderAuthorityHolder.INSTANCE.callLocal(app, "LogEventHandler", "service", null);
            } else {
                Application app = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
                return ProviderAuthorityHolder.INSTANCE.callProvider(app, "LogEventHandler", "service", null);
            }
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Builds the same payload as broadcastEvent plus "phantom_event_error", but sends it at once
     * from the host application on the calling thread instead of through the executor.
     */
    public final void sendErrorEvent(String eventName, Bundle bundle, String errorMessage) {
        String mainPackage = PhantomSdk.INSTANCE.getHostRuntime().getSdkGlobalConfig().getMainPackage();
        if (mainPackage == null) return;

        putDeviceInfo(bundle);

        Intent intent = new Intent();
        intent.setAction("ACTION_PHANTOM_LOG_EVENT");
        intent.setComponent(new ComponentName(mainPackage,
                "com.bd.ad.v.game.center.virtual.VirtualGameCallbackReceiver"));

        Pair[] pairs = new Pair[]{
                ArgumentSanitizer.pairOf((Object) "phantom_event_name", (Object) eventName),
                ArgumentSanitizer.pairOf("phantom_event_data", bundle),
                ArgumentSanitizer.pairOf((Object) "phantom_event_error", (Object) errorMessage)
        };
        Bundle bundle1 = ArgumentSanitizer.bundleOf(pairs);
        intent.putExtra("bundle", bundle1);
        Logger.logDebug("LogEventBridge", "bundle = " + bundle1);

        Application app = PhantomSdk.INSTANCE.getHostRuntime().getHostApplication();
        Context context = app;
        context.sendBroadcast(intent);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException and the cast is erased, so the
        // original throwable leaves unchanged even though it is never declared.
        throw (T) thrown;
    }

    /** logEventViaService with its Kotlin default: the synchronous service call. */
    public final void logEventViaService(String eventName, Bundle bundle) {
        logEventViaService$default(this, eventName, bundle, false, 4);
    }

    /** reportGameFix with its Kotlin defaults: the running game's package, sent at once. */
    public final void reportGameFix(String reason, String data) {
        reportGameFix$default(this, reason, data, null, false, 12);
    }
}
