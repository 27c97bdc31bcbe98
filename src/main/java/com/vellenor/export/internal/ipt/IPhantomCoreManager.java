package com.vellenor.export.internal.ipt;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vellenor.export.external.ipt.IPTSdkConfig;

/**
 * The SDK's entry points for the host: start, process role, versions and the running game.
 */
public interface IPhantomCoreManager {
    void attachBaseContext(Application application, Context base, IPTSdkConfig.GlobalBuilder globalBuilder) throws PackageManager.NameNotFoundException;

    void callApplicationOnCreate(Application application);

    int getCoreVersionCode();

    String getCoreVersionName();

    Application getGameApplication();

    PackageInfo getGamePackageInfo();

    String getGamePackageName();

    String getGameProcessName();

    boolean isGameProcess();

    boolean isMainProcess();

    boolean isServerProcess();

    void startServer();
}
