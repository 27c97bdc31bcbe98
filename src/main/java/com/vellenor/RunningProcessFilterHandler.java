package com.vellenor;

import kotlin.collections.CollectionsKt;

import android.app.ActivityManager;
import android.os.Process;

import com.vellenor.dummy.PluginInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rewrites the running-process list so that host processes appear as the game's plugin processes.
 */
public final class RunningProcessFilterHandler extends ProxyHandlerBase implements HookHandler {

    public final ServiceHost hook;

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        Method method = (Method) arg2;
        Object[] args = (Object[]) arg3;
        ArrayList<ActivityManager.RunningAppProcessInfo> hostProcesses;

        // A null original result is treated as an empty list. The copy keeps the returned list
        // separate from the original, but the element objects are shared and are changed in place.
        if (arg4 == null) {
            hostProcesses = new ArrayList<>();
        } else {
            hostProcesses = new ArrayList<>((List<? extends ActivityManager.RunningAppProcessInfo>) (List) arg4);
        }

        List<PluginInfo> pluginProcesses = (List<PluginInfo>) (List) ActivityManagerProxy.INSTANCE.getProcessRecords(
                PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()
        );

        // A null record list is treated as empty.
        if (pluginProcesses == null) {
            pluginProcesses = (List<PluginInfo>) (List) CollectionsKt.emptyList();
        }

        ArrayList<ActivityManager.RunningAppProcessInfo> combinedProcesses = new ArrayList<>();

        // Rename host processes that belong to the game's process records
        for (ActivityManager.RunningAppProcessInfo processInfo : hostProcesses) {
            // Each host pid matching a plugin record takes that record's name and package. If
            // several records share a pid, the same entry is added more than once.
            for (PluginInfo pluginInfo : pluginProcesses) {
                if (processInfo.pid == pluginInfo.pid) {
                    processInfo.processName = pluginInfo.processName;
                    processInfo.pkgList = new String[]{pluginInfo.packageName};
                    combinedProcesses.add(processInfo);
                }
            }
        }

        ActivityManager.RunningAppProcessInfo matchingSelfProcess = null;
        Iterator<ActivityManager.RunningAppProcessInfo> iterator = combinedProcesses.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo candidate = iterator.next();
            if (candidate.pid == Process.myPid()) {
                matchingSelfProcess = candidate;
                break;
            }
        }

        // If the current process was not among the plugin matches, it is renamed to the game's
        // process and package. Null game values keep the original name or package list.
        if (matchingSelfProcess == null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator2 = hostProcesses.iterator();
            ActivityManager.RunningAppProcessInfo myProcess = null;
            while (iterator2.hasNext()) {
                ActivityManager.RunningAppProcessInfo candidate = iterator2.next();
                if (candidate.pid == Process.myPid()) {
                    myProcess = candidate;
                    break;
                }
            }

            if (myProcess != null) {
                String gameProcessName = PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName();
                if (gameProcessName != null) {
                    myProcess.processName = gameProcessName;
                }

                String gamePackageName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
                if (gamePackageName != null) {
                    myProcess.pkgList = new String[]{gamePackageName};
                }

                combinedProcesses.add(myProcess);
            } else {
                // The current pid was not found in the host list at all, so ServiceHost supplies
                // the entries to add.
                ServiceHost.addFallbackProcesses(this.hook, combinedProcesses);
            }
        }

        return combinedProcesses;
    }

    public RunningProcessFilterHandler(ServiceHost hook) {
        super(4);
        this.hook = hook;
    }
}
