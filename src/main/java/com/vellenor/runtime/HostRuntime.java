package com.vellenor.runtime;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.vellenor.ActivityManagerServiceRef;
import com.vellenor.EasyReflect;
import com.vellenor.export.external.ipt.IPTSdkConfig;

/**
 * The host app as the SDK found it at start: its application, package, config, and the system
 * managers taken before any hook replaces them.
 */
public class HostRuntime {
    private final long startUpTimeMillis = System.currentTimeMillis();
    private final long startUpElapsedTimeMillis = SystemClock.elapsedRealtime();
    private Application hostApplication;
    private IPTSdkConfig.GlobalConfig sdkGlobalConfig;
    private PackageInfo hostPackageInfo;
    private PackageManager unHookPackageManager;
    private Object unHookActivityManager;

    public void attach(Application application, Context base, IPTSdkConfig.GlobalConfig config) throws PackageManager.NameNotFoundException {
        this.hostApplication = application;
        this.sdkGlobalConfig = config;
        this.unHookPackageManager = base.getPackageManager();
        this.hostPackageInfo = unHookPackageManager.getPackageInfo(base.getPackageName(), 0);
        EasyReflect.ReflectMethod<?> getService = ActivityManagerServiceRef.INSTANCE.getService();
        this.unHookActivityManager = getService != null ? getService.invoke() : null;
    }

    public Application getHostApplication() {
        return hostApplication;
    }

    public String getHostPackageName() {
        return hostApplication.getPackageName();
    }

    public IPTSdkConfig.GlobalConfig getSdkGlobalConfig() {
        return sdkGlobalConfig;
    }

    public PackageInfo getHostPackageInfo() {
        return hostPackageInfo;
    }

    public PackageManager getUnHookPackageManager() {
        return unHookPackageManager;
    }

    public Object getUnHookActivityManager() {
        return unHookActivityManager;
    }

    public long getStartUpTimeMillis() {
        return startUpTimeMillis;
    }

    public long getStartUpElapsedTimeMillis() {
        return startUpElapsedTimeMillis;
    }
}
