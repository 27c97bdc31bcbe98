/*
 * Handles method calls made into the service process. METHOD_SDK_INIT returns an empty Bundle. The
 * first METHOD_PHANTOM_INIT builds one ActivityManagerImpl, which the package, game-install and
 * memory-store services share, and registers these services with ServiceManagerBinder under fixed
 * names. It then starts ServiceWatchDog and posts start and end events with timestamps, pid and
 * duration. A repeated init, METHOD_PHANTOM_INIT itself and every unknown method return null.
 */
package com.vellenor;

import android.os.Bundle;
import android.os.SystemClock;

import com.vellenor.dummy.ActivityManagerImpl;
import com.vellenor.dummy.ComponentFactory;
import com.vellenor.dummy.ContentObserverStub;
import com.vellenor.dummy.GameInstallStub;
import com.vellenor.dummy.MemoryStoreManagerStub;
import com.vellenor.dummy.PackageManagerImpl;
import com.vellenor.dummy.GameProcessRegistry;

public final class PhantomInitHandler implements AbHandler {
    /**
     * Stays false until every service has been added, so later init calls skip the whole setup. If
     * any step before it throws, it remains false and the next init runs the setup again.
     */
    public static boolean initialized;
    /**
     * Elapsed-realtime start of the first init, kept to compute the duration in the end event.
     */
    public static long initStartTime;
    public static final PhantomInitHandler INSTANCE = new PhantomInitHandler();

    @Override // com.vellenor.AbHandler
    public Bundle handle(String method, Bundle extra) {
        String str;
        if (method == null) {
            return null;
        }
        int hashCode = method.hashCode();
        // The hash comparison only picks a branch; the equals check decides. A different string
        // with the same hash therefore falls through and returns null.
        if (hashCode != 1771706816) {
            if (hashCode == 1891053491 && method.equals("METHOD_SDK_INIT")) {
                return new Bundle();
            }
        } else if (method.equals("METHOD_PHANTOM_INIT")) {
            str = "init: 服务进程进入init函数";
            Logger.logDebug("PhantomInitHandler", str, null, 4);
            if (!initialized) {
                initStartTime = SystemClock.elapsedRealtime();
                EventTracker.instance.postEventAsync("phantom_internal_init_event", ArgumentSanitizer.bundleOf(ArgumentSanitizer.toPair("status", "start"), ArgumentSanitizer.toPair("timestamp", Long.valueOf(initStartTime)), ArgumentSanitizer.toPair("pid", Integer.valueOf(android.os.Process.myPid()))));
                Logger.logDebug("PhantomInitHandler", "init: 服务进程开始init", null, 4);
                ComponentFactory componentFactory = new ComponentFactory();
                // This single instance is handed to the package, game-install and memory-store
                // services, so they all work on the same activity manager state.
                ActivityManagerImpl sCommon = new ActivityManagerImpl(componentFactory);
                ServiceManagerBinder.INSTANCE.addService("activity", sCommon);
                ServiceManagerBinder.INSTANCE.addService("package", new PackageManagerImpl(sCommon));
                ServiceManagerBinder.INSTANCE.addService("game_manager_service", new GameInstallStub(sCommon));
                ServiceManagerBinder.INSTANCE.addService("content", new ContentObserverStub());
                MemoryStoreManagerStub sCommon2 = new MemoryStoreManagerStub(sCommon);
                ((GameProcessRegistry) sCommon.processRegistry).addListener(sCommon2);
                ServiceManagerBinder.INSTANCE.addService("memory_store", sCommon2);
                initialized = true;
                ServiceWatchDog.INSTANCE.start();
                long now = SystemClock.elapsedRealtime();
                // Example: a start at 1000 and a now of 1250, both from elapsedRealtime, give a
                // reported duration of 250.
                long cost = now - initStartTime;
                EventTracker.instance.postEventAsync("phantom_internal_init_event", ArgumentSanitizer.bundleOf(ArgumentSanitizer.toPair("status", "end"), ArgumentSanitizer.toPair("timestamp", Long.valueOf(now)), ArgumentSanitizer.toPair("duration", Long.valueOf(cost)), ArgumentSanitizer.toPair("pid", Integer.valueOf(android.os.Process.myPid()))));
            }
            str = "服务进程离开init函数";
            Logger.logDebug("PhantomInitHandler", str, null, 4);
        }
        return null;
    }
}
