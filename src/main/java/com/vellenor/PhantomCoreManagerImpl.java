/*
 * Implements the exported IPhantomCoreManager interface as a stateless singleton that forwards
 * every call to PhantomSdk. attachBaseContext and callApplicationOnCreate pass straight to the
 * PhantomSdk instance. Version, process-type and startServer calls go to its static methods. The
 * game application, package info, package name and process name are read from the runtime returned
 * by getPhantomRuntime. Because nothing is stored here, any required call order and all behaviour
 * come from PhantomSdk.
 */
package com.vellenor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vellenor.export.external.ipt.IPTSdkConfig;
import com.vellenor.export.internal.ipt.IPhantomCoreManager;

public final class PhantomCoreManagerImpl implements IPhantomCoreManager {
    public static final PhantomCoreManagerImpl INSTANCE = new PhantomCoreManagerImpl();

    @Override
    public void attachBaseContext(Application application, Context base, IPTSdkConfig.GlobalBuilder globalBuilder) throws PackageManager.NameNotFoundException {
        PhantomSdk.INSTANCE.attachBaseContext(application, base, globalBuilder);
    }

    @Override
    public void callApplicationOnCreate(Application application) {
        PhantomSdk.INSTANCE.callApplicationOnCreate(application);
    }

    @Override
    public int getCoreVersionCode() {
        return PhantomSdk.getCoreVersionCode();
    }

    @Override
    public String getCoreVersionName() {
        return PhantomSdk.getCoreVersionName();
    }

    @Override
    public Application getGameApplication() {
        // Each game getter fetches the runtime again, so it reflects whichever runtime PhantomSdk
        // holds at the time of the call.
        return PhantomSdk.INSTANCE.getPhantomRuntime().getGameApplication();
    }

    @Override
    public PackageInfo getGamePackageInfo() {
        return PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageInfo();
    }

    @Override
    public String getGamePackageName() {
        return PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
    }

    @Override
    public String getGameProcessName() {
        return PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName();
    }

    @Override
    public boolean isGameProcess() {
        return PhantomSdk.isGameProcess();
    }

    @Override
    public boolean isMainProcess() {
        return PhantomSdk.isMainProcess();
    }

    @Override
    public boolean isServerProcess() {
        return PhantomSdk.isServerProcess();
    }

    @Override
    public void startServer() {
        PhantomSdk.startServer();
    }
}
