package com.vellenor;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function3;

/**
 * The game process's activity-manager service hooks: ServiceProxyHandler, reached through the
 * wrappers ServiceHost registers, and the server's service records as the framework's
 * RunningServiceInfo.
 */
public final class HookDispatcher {
    public static final HookDispatcher INSTANCE = new HookDispatcher();
    public static final HookDispatcher instance = INSTANCE;

    public final ServiceProxyHandler handler = new ServiceProxyHandler();

    /** The original call, as the function ServiceProxyHandler's methods take. */
    public static Function3<Object, Method, Object[], Object> original(TriFunction<Object, Method, Object[], Object> call) {
        return call::apply;
    }

    /** A running game service as the game would see it from its own process. */
    public ActivityManager.RunningServiceInfo toRunningServiceInfo(ServiceRecord record) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = record.componentName;
        info.process = record.serviceInfo.processName != null ? record.serviceInfo.processName : record.componentName.getPackageName();
        info.uid = record.appId;
        info.pid = record.processName != null && record.processName.equals(Application.getProcessName()) ? Process.myPid() : 0;
        info.started = !record.stopped;
        info.foreground = record.foreground;
        info.activeSince = record.createTime;
        info.lastActivityTime = record.lastActiveTime;
        info.clientCount = record.totalBindings;
        info.flags = (info.started ? ActivityManager.RunningServiceInfo.FLAG_STARTED : 0)
                | (record.foreground ? ActivityManager.RunningServiceInfo.FLAG_FOREGROUND : 0)
                | (record.persistent ? ActivityManager.RunningServiceInfo.FLAG_PERSISTENT_PROCESS : 0);
        return info;
    }
}
