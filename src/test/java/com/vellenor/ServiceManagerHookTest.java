package com.vellenor;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IServiceManager;
import android.os.ServiceManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerHookTest {

    /** The framework's service manager: answers every name with its own binder. */
    public static final class ServiceManagerService {
        final Binder binder = new Binder();
        final Binder service = new Binder();

        public IBinder checkService(String name) {
            return service;
        }

        public IBinder asBinder() {
            return binder;
        }
    }

    @Test
    public void lookupPastTheCacheGetsTheHookedBinder() throws Exception {
        ServiceManagerService manager = new ServiceManagerService();
        ReflectionHelpers.setStaticField(ServiceManager.class, "sServiceManager",
                ReflectionHelpers.createDelegatingProxy(IServiceManager.class, manager));
        Map<String, IBinder> cache = ReflectionHelpers.getStaticField(ServiceManager.class, "sCache");
        IBinder hooked = new Binder();
        cache.put(Context.ALARM_SERVICE, hooked);
        new ServiceManagerHook().run();

        IServiceManager serviceManager = ReflectionHelpers.getStaticField(ServiceManager.class, "sServiceManager");
        assertSame(hooked, serviceManager.checkService(Context.ALARM_SERVICE));
        assertSame(manager.service, serviceManager.checkService("com.example.uncached"));
        ReflectionHelpers.setStaticField(ServiceManager.class, "sServiceManager", null);
        cache.remove(Context.ALARM_SERVICE);
    }
}
