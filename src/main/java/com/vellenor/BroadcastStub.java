package com.vellenor;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vellenor.dummy.ComponentKey;
import com.vellenor.dummy.RemoteRunnable;
import com.vellenor.dummy.RemoteRunnableProxy;

import kotlin.Pair;

/**
 * Local Binder that replays a broadcast when its run transaction is received. It is registered
 * under its descriptor so that in-process callers get the object directly.
 */
public final class BroadcastStub extends Binder implements RemoteRunnable {
    public final String packageName;
    public final int index;
    public final boolean orderBroadcast;
    public final String methodName;
    public final Object[] args;
    public final Intent intent;

    /**
     * args is changed in place by run(): the slot at index is replaced with the rewritten intent.
     */
    public BroadcastStub(Intent intent, String packageName, boolean orderBroadcast, Object[] args, int index, String methodName) {
        this.intent = intent;
        this.packageName = packageName;
        this.orderBroadcast = orderBroadcast;
        this.args = args;
        this.index = index;
        this.methodName = methodName;
        this.attachInterface(this, "com.vellenor.dummy.IBroadcastStub");
    }

    /**
     * Casts an IBinder object into a RemoteRunnable,
     * generating a proxy if needed.
     */
    public static RemoteRunnable asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.vellenor.dummy.IBroadcastStub");
        if (iin != null && iin instanceof RemoteRunnable) {
            return (RemoteRunnable) iin;
        }
        return new RemoteRunnableProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void run() {
        // The intent is rewritten before dispatch, and the new intent takes the caller's slot in
        // args.
        ComponentKey componentKey = new ComponentKey(intent, packageName, orderBroadcast);
        args[index] = componentKey.getIntent();
        try {
            BroadcastReceiverManager.INSTANCE.broadcastIntentWithHook(methodName, args);
        } catch (Throwable error) {
            BroadcastErrorReporter.report(BroadcastErrorReporter.DEFAULT_TAG, "broadcastIntent failed " + componentKey.key, this.intent.getAction(), this.intent.getComponent(), error);
        }

        // Only ordered broadcasts are tracked. The component fields are null when the intent has
        // no explicit component.
        if (orderBroadcast) {
            String realAction = this.intent.getAction();
            ComponentName component = this.intent.getComponent();
            Bundle map = ArgumentSanitizer.toBundle(
                    ArgumentSanitizer.pair("target", "system"),
                    ArgumentSanitizer.pair("action", componentKey.key),
                    ArgumentSanitizer.pair("real_action", realAction),
                    ArgumentSanitizer.pair("is_component", component != null),
                    ArgumentSanitizer.pair("receiver_name", (component != null ? component.getClassName() : null)),
                    ArgumentSanitizer.pair("package_name", (component != null ? component.getPackageName() : null)));
            // The game package and process are added last, so these keys would override the same
            // keys above.
            final Pair[] gamePairs =
                    {ArgumentSanitizer.pair("game_package", PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName()),
                            ArgumentSanitizer.pair("game_process", PhantomSdk.INSTANCE.getPhantomRuntime().getGameProcessName())};
            map.putAll(ArgumentSanitizer.toBundle(gamePairs));

            EventTracker.instance.logEventViaService("send_broadcast", map, true);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = "com.vellenor.dummy.IBroadcastStub";
        switch (code) {
            case INTERFACE_TRANSACTION: {
                reply.writeString(descriptor);
                return true;
            }
            // The caller's descriptor is checked before running; a mismatch throws
            // SecurityException.
            case TRANSACTION_run: {
                data.enforceInterface(descriptor);
                this.run();
                reply.writeNoException();
                return true;
            }
        }
        // Other codes, such as dump, go to the Binder default.
        return super.onTransact(code, data, reply, flags);
    }

    static final int TRANSACTION_run = IBinder.FIRST_CALL_TRANSACTION;
}
