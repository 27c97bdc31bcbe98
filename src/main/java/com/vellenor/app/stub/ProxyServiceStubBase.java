package com.vellenor.app.stub;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import com.vellenor.CommandProxy;
import com.vellenor.EasyReflect;
import com.vellenor.GameServiceStub;
import com.vellenor.KServiceNotifier;
import com.vellenor.PhantomSdk;
import com.vellenor.ServiceCommand;
import com.vellenor.Logger;
import com.vellenor.runtime.PhantomRuntime;

import java.util.HashMap;
import java.util.Map;

/**
 * A game slot's stub service. The game binding its keep-alive ("kservice") service through it
 * posts the running game's notification; the stop command in "phantom_service_command_bundle"
 * ends the game's services and its process. The game service the intent carries
 * ("phantom_service_name", "phantom_service_intent") runs behind the stub: made once per component
 * from the game's class loader, attached to the game's context under the stub's name and token (so
 * its stopSelf and startForeground act on the stub), handed the stub's lifecycle calls with the
 * game's own intent, and destroyed with the stub or when the game stops it. A bind that carries no
 * game service gets the game process's IGameService.
 */
public abstract class ProxyServiceStubBase extends Service {
    /** The game services of this game process, which has one stub service. */
    private static final Map<String, Service> services = new HashMap<>();

    /** The game stopped its service: it is destroyed, and its next start makes it anew. */
    public static void stopGameService(String name) {
        Service service = services.remove(name);
        if (service != null) {
            service.onDestroy();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Service service = onCommand(intent);
        if (service != null) {
            service.onStartCommand(intent.getParcelableExtra("phantom_service_intent"), flags, startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Service service = onCommand(intent);
        if (service == null) {
            return intent.hasExtra("phantom_service_intent") ? null : new GameServiceStub();
        }
        return service.onBind(intent.getParcelableExtra("phantom_service_intent"));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Service service = intent != null ? services.get(intent.getStringExtra("phantom_service_name")) : null;
        if (service != null) {
            service.onUnbind(intent.getParcelableExtra("phantom_service_intent"));
        }
        return false;
    }

    @Override
    public void onDestroy() {
        for (Service service : services.values()) {
            service.onDestroy();
        }
        services.clear();
        super.onDestroy();
    }

    /** Acts on the command; answers the carried game service, made and created at its first intent. */
    private Service onCommand(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle commandBundle = intent.getBundleExtra("phantom_service_command_bundle");
        ServiceCommand command = commandBundle != null ? CommandProxy.Companion.fromBundle(commandBundle).command : null;
        if (command != null && ServiceCommand.STOP.equals(command.action)) {
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            Process.killProcess(Process.myPid());
            return null;
        }
        Intent serviceIntent = intent.getParcelableExtra("phantom_service_intent");
        PhantomRuntime runtime = PhantomSdk.getPhantomRuntime();
        String gamePackage = runtime.getGamePackageName();
        if (serviceIntent != null && gamePackage != null && KServiceNotifier.instance.isKService(serviceIntent.getAction())) {
            PackageInfo info = runtime.getGamePackageInfo();
            CharSequence label = info != null && info.applicationInfo != null ? info.applicationInfo.loadLabel(getPackageManager()) : gamePackage;
            KServiceNotifier.instance.showNotification(this, gamePackage, label);
        }
        String name = intent.getStringExtra("phantom_service_name");
        Application game = runtime.getGameApplication();
        if (serviceIntent == null || name == null || game == null) {
            return null;
        }
        serviceIntent.setExtrasClassLoader(game.getClassLoader());
        if (services.containsKey(name)) {
            return services.get(name);
        }
        try {
            Service created = (Service) EasyReflect.helper.wrapClassName(name, game.getClassLoader()).newInstance().instance;
            EasyReflect stub = EasyReflect.helper.wrapClassAndObject(Service.class, this);
            EasyReflect.helper.wrapClassAndObject(Service.class, created).findMethod("attach").invoke(game, stub.findField("mThread").get(this),
                    getClass().getName(), stub.findField("mToken").get(this), game, stub.findField("mActivityManager").get(this));
            services.put(name, created);
            created.onCreate();
            return created;
        } catch (Throwable e) {
            Logger.logPtException(e);
            return null;
        }
    }
}
