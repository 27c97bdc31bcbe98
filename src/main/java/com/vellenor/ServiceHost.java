package com.vellenor;

import android.app.ActivityManager;
import android.os.IInterface;
import android.os.Process;

import java.util.List;

/**
 * The game process's proxy of IActivityManager for the process list: the game sees its own
 * processes under the game's names.
 */
public final class ServiceHost extends BaseBinderProxy {
    public ServiceHost(IInterface activityManager) {
        super(activityManager, "activity", null, 4);
        ProxyUtils.register(this, "getRunningAppProcesses", null, null, new RunningProcessFilterHandler(this), 6);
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
