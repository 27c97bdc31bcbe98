package com.vellenor;

import android.app.ActivityManager;
import android.os.IInterface;
import android.os.Process;

import com.vellenor.dummy.ActivityHookHolder;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The game process's proxy of IActivityManager: the activity hooks it shares with activity_task,
 * the game's receivers, broadcasts and intent senders, the process list, where the game sees its
 * own processes under the game's names, and its own services.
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
        addMethodHooks(ActivityHookHolder.instance.getHook());
        HookHandler registerReceiver = (proxy, method, args, original) -> BroadcastReceiverManager.INSTANCE.handleRegisterReceiver(proxy, (Method) method, (Object[]) args, (TriFunction) original);
        for (String name : new String[]{"registerReceiver", "registerReceiverWithFeature"}) {
            ProxyUtils.register(this, name, null, registerReceiver, null, 10);
        }
        for (String name : new String[]{"broadcastIntent", "broadcastIntentWithFeature"}) {
            ProxyUtils.register(this, name, null, BroadcastIntentFeatureHook.INSTANCE, null, 10);
        }
        for (String name : new String[]{"getIntentSender", "getIntentSenderWithFeature"}) {
            ProxyUtils.register(this, name, null, IntentSenderFeatureHook.INSTANCE, null, 10);
        }
        ProxyUtils.register(this, "unregisterReceiver", DispatchHook.INSTANCE, null, null, 12);
        ProxyUtils.register(this, "finishReceiver", FinishReceiverHook.INSTANCE, null, null, 12);
    }

    /** After the base run the activity manager's singleton forgets its instance, to take the proxy. */
    @Override
    public void run() {
        super.run();
        Object singleton = ActivityManagerConstants.activityManagerSingleton != null ? ActivityManagerConstants.activityManagerSingleton.get() : null;
        if (singleton != null && ServiceHookRegistry.instanceField != null) {
            ServiceHookRegistry.instanceField.set(singleton, null);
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
