package com.vellenor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vellenor.dummy.IBundleService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binds a game process's service and keeps its IGameService per component until it disconnects.
 */
public final class GameServiceConnection {
    public static final GameServiceConnection INSTANCE = new GameServiceConnection();

    private final Map<ComponentName, IBundleService> services = new ConcurrentHashMap<>();

    /**
     * Waits up to 5 s for the binding; must not run on the thread that delivers the connection.
     */
    public IBundleService getGameService(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        IBundleService service = component != null ? services.get(component) : null;
        if (service != null && service.asBinder().isBinderAlive()) {
            return service;
        }
        CountDownLatch connected = new CountDownLatch(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                services.put(name, GameServiceStub.asInterface(binder));
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                services.remove(name);
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            connected.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return component != null ? services.get(component) : null;
    }
}
