package com.vellenor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.vellenor.dummy.IServiceManager;
import com.vellenor.dummy.ServiceManagerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * PHANTOM_SERVICE_MANAGER hands out the server's registry, and a service added there is found by
 * name through it; other methods get no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {
    @Test
    public void handlerAnswersTheRegistryThatFindsAddedServices() throws Exception {
        Binder activity = new Binder();
        ServiceManagerBinder.INSTANCE.addService("activity", activity);
        Bundle reply = ServiceManagerHandler.INSTANCE.handle("METHOD_GET_SERVICE_MANAGER", null);
        IServiceManager manager = ServiceManagerStub.asInterface(reply.getBinder("KEY_SERVICE_MANAGER"));
        assertSame(activity, manager.getService("activity"));
        assertNull(manager.getService("no_such_service"));
        assertNull(ServiceManagerHandler.INSTANCE.handle("METHOD_OTHER", null));
    }
}
