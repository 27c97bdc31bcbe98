/*
 * Local Binder stub for the keep-alive callback interface. It registers itself under the interface
 * descriptor, runs onKeepAlive for transaction code 1 and answers the interface query with the
 * descriptor. onKeepAlive removes the wrapped listener from ProviderChannel. asInterface returns
 * the local object when the binder lives in this process and otherwise wraps it in
 * KeepAliveCallbackProxy.
 */
package com.vellenor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class KeepAliveCallbackStub extends Binder implements KeepAliveCallback {
    public final ILogEventListener callback;

    public KeepAliveCallbackStub(ILogEventListener callback) {
        this.callback = callback;
        // attachInterface makes queryLocalInterface on this binder return this object, which lets
        // asInterface skip the proxy when caller and stub share a process.
        attachInterface(this, "com.vellenor.ipc.keepalive.IKeepAliveCallback");
    }

    @Override // com.vellenor.KeepAliveCallback
    public void onKeepAlive() {
        ProviderChannel.instance.unregisterBinding(this.callback);
    }

    @Override // android.os.Binder
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Code 1 reads nothing beyond the interface token and writes no reply. Any other code goes
        // to the descriptor query or to the Binder default.
        if (code != 1) {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.vellenor.ipc.keepalive.IKeepAliveCallback");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface rejects a parcel written for a different descriptor before onKeepAlive
        // can run.
        data.enforceInterface("com.vellenor.ipc.keepalive.IKeepAliveCallback");
        onKeepAlive();
        return true;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }

    public static KeepAliveCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface("com.vellenor.ipc.keepalive.IKeepAliveCallback");
        // The instanceof check means a local interface of another type stored under the same
        // descriptor still gets a proxy.
        return (iin == null || !(iin instanceof KeepAliveCallback)) ? new KeepAliveCallbackProxy(binder) : (KeepAliveCallback) iin;
    }
}
