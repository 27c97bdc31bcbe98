package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflective handle to IJobScheduler.Stub.asInterface, used to wrap a raw job scheduler binder.
 */
public final class JobSchedulerStubReflect extends BaseServiceRef {
    public static final JobSchedulerStubReflect INSTANCE = new JobSchedulerStubReflect();

    public static final EasyReflect.ReflectMethod<IInterface> AS_INTERFACE = INSTANCE.findStaticMethod("asInterface", IBinder.class);

    public JobSchedulerStubReflect() {
        super("android.app.job.IJobScheduler$Stub", false);
    }

    public final EasyReflect.ReflectMethod<IInterface> getAsInterface() {
        return AS_INTERFACE;
    }
}
