package com.vellenor;

import android.app.ActivityManager;
import android.os.IInterface;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The game process's proxy of IActivityManager for the process and service lists: the game sees
 * its own processes under the game's names, and its own services.
 */
public final class ServiceHost extends BaseBinderProxy {
    public ServiceHost(IInterface activityManager) {
        super(activityManager, "activity", null, 4);
        ProxyUtils.register(this, "getRunningAppProcesses", null, null, new RunningProcessFilterHandler(this), 6);
        // The game's own services: listed from the server's records, started, stopped and bound
        // through the SDK's stub services (ServiceProxyHandler).
        ProxyUtils.register(this, "getServices", null, ServiceStoreInvoker.INSTANCE, null, 10);
        HookHandler<Object, Method, Object[], TriFunction<Object, Method, Object[], Object>, Object> start = (proxy, method, args, original) ->
                HookDispatcher.INSTANCE.handler.startService(proxy, method, args, HookDispatcher.original(original));
        HookHandler<Object, Method, Object[], TriFunction<Object, Method, Object[], Object>, Object> stop = (proxy, method, args, original) ->
                HookDispatcher.INSTANCE.handler.stopService(proxy, method, args, HookDispatcher.original(original));
        ProxyUtils.register(this, "startService", null, start, null, 10);
        ProxyUtils.register(this, "stopService", null, stop, null, 10);
        for (String bind : new String[]{"bindService", "bindIsolatedService", "bindServiceInstance"}) {
            ProxyUtils.register(this, bind, null, DefaultProxyDispatcher.INSTANCE, null, 10);
        }
    }

    /** This process under the game's process and package, when the device did not list it. */
    public static void addFallbackProcesses(ServiceHost host, List<ActivityManager.RunningAppProcessInfo> processes) {
        String packageName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo(
                PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName(), Process.myPid(),
                packageName != null ? new String[]{packageName} : new String[0]);
        self.uid = Process.myUid();
        self.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        processes.add(self);
    }
}
