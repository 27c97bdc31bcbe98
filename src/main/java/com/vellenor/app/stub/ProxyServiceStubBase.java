package com.vellenor.app.stub;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import com.vellenor.CommandProxy;
import com.vellenor.KServiceNotifier;
import com.vellenor.PhantomSdk;
import com.vellenor.ServiceCommand;
import com.vellenor.runtime.PhantomRuntime;

/**
 * A game slot's stub service. The game binding its keep-alive ("kservice") service through it
 * posts the running game's notification; the stop command in "phantom_service_command_bundle"
 * ends the game's services and its process.
 */
public abstract class ProxyServiceStubBase extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onCommand(intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onCommand(intent);
        return null;
    }

    private void onCommand(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle commandBundle = intent.getBundleExtra("phantom_service_command_bundle");
        ServiceCommand command = commandBundle != null ? CommandProxy.Companion.fromBundle(commandBundle).command : null;
        if (command != null && ServiceCommand.STOP.equals(command.action)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            Process.killProcess(Process.myPid());
            return;
        }
        Intent service = intent.getParcelableExtra("phantom_service_intent");
        PhantomRuntime runtime = PhantomSdk.getPhantomRuntime();
        String pkg = runtime.getGamePackageName();
        if (service != null && pkg != null && KServiceNotifier.instance.isKService(service.getAction())) {
            PackageInfo info = runtime.getGamePackageInfo();
            CharSequence label = info != null && info.applicationInfo != null ? info.applicationInfo.loadLabel(getPackageManager()) : pkg;
            KServiceNotifier.instance.showNotification(this, pkg, label);
        }
    }
}
