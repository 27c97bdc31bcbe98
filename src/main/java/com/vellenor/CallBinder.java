package com.vellenor;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellenor.dummy.IListener;
import com.vellenor.dummy.IServerService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The binder of the service channel: in a CallService it hands each call (the Bundle names its
 * handler and method) to the process's dispatcher; on the client it sends the Bundle to the
 * service as transaction 1.
 */
public final class CallBinder extends Binder implements IServerService, IListener {
    private final CallHandler dispatcher;
    private final IBinder remote;
    private final String descriptor;

    public CallBinder(String descriptor, CallHandler dispatcher) {
        this.descriptor = descriptor;
        this.dispatcher = dispatcher;
        this.remote = null;
        attachInterface(this, descriptor);
    }

    private CallBinder(String descriptor, IBinder remote) {
        this.descriptor = descriptor;
        this.dispatcher = null;
        this.remote = remote;
    }

    /** The service's own binder in its process, a client of it elsewhere. */
    public static CallBinder asInterface(IBinder binder, String descriptor) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        return local instanceof CallBinder ? (CallBinder) local : new CallBinder(descriptor, binder);
    }

    @Override
    public Bundle callService(Bundle bundle) throws RemoteException {
        return call(bundle);
    }

    @Override
    public Bundle dispatch(Bundle bundle) throws RemoteException {
        return call(bundle);
    }

    private Bundle call(Bundle bundle) throws RemoteException {
        if (dispatcher != null) {
            return dispatcher.call(bundle.getString("call_handler_name"), bundle.getString("call_method_name"), bundle);
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeBundle(bundle);
            remote.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply.readBundle(getClass().getClassLoader());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        Bundle result = call(data.readBundle(getClass().getClassLoader()));
        reply.writeNoException();
        reply.writeBundle(result);
        return true;
    }

    @Override
    public IBinder asBinder() {
        return remote != null ? remote : this;
    }

    /**
     * The client's binding of one CallService, kept until it disconnects. Waits up to 5 s for the
     * binding; must not run on the thread that delivers the connection.
     */
    public static final class Binding implements ServiceConnection {
        private final Class<? extends Service> service;
        private final String descriptor;
        private volatile CallBinder binder;
        private volatile CountDownLatch connected = new CountDownLatch(1);

        public Binding(Class<? extends Service> service, String descriptor) {
            this.service = service;
            this.descriptor = descriptor;
        }

        public CallBinder get(Context context) {
            CallBinder bound = binder;
            if (bound != null && bound.asBinder().isBinderAlive()) {
                return bound;
            }
            connected = new CountDownLatch(1);
            if (!context.bindService(new Intent(context, service), this, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            try {
                connected.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return binder;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = asInterface(service, descriptor);
            connected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    }
}
