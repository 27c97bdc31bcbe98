package com.vellenor.example;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.vellenor.PhantomCoreManagerImpl;
import com.vellenor.export.external.ipt.IPTSdkConfig;

/**
 * The example host: an Application that starts the SDK in each of its processes.
 */
public class ExampleHostApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        IPTSdkConfig.GlobalBuilder builder = new IPTSdkConfig.GlobalBuilder()
                .mainPackage(base.getPackageName())
                .exportVersionName("1.0.0")
                .exportVersionCode(1)
                .launchIntent(new Intent(Intent.ACTION_MAIN).setPackage(base.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        try {
            PhantomCoreManagerImpl.INSTANCE.attachBaseContext(this, base, builder);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PhantomCoreManagerImpl.INSTANCE.callApplicationOnCreate(this);
    }
}
