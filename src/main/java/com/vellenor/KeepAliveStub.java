package com.vellenor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder side of the keep-alive interface. It records the caller's key and callback in the
 * shared token.
 */
public final class KeepAliveStub extends Binder implements ILogEventListener {
   public final KeepAliveToken state;

   public KeepAliveStub(KeepAliveToken token) {
      super();
      this.state = token;
      this.attachInterface(this, "com.vellenor.ipc.keepalive.IKeepAlive");
   }

   /**
    * In the same process this returns the local object. Otherwise it wraps the binder in a proxy.
    */
   public static ILogEventListener asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface("com.vellenor.ipc.keepalive.IKeepAlive");
         if (local != null && local instanceof ILogEventListener) {
            return (ILogEventListener)local;
         } else {
            return new KeepAliveProxy(binder);
         }
      }
   }

   /**
    * Marks the token as released and drops the callback so it is no longer held.
    */
   public void clearListeners() {
      this.state.callback = null;
      this.state.bound = false;
      this.state.released = true;
      Logger.debug("KeepAliveToken", this.state.key + " 释放完成", null, 4);
   }

   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      if (code != 1) {
         if (code != 2) {
            if (code != INTERFACE_TRANSACTION) {
               handled = super.onTransact(code, data, reply, flags);
            } else {
               reply.writeString("com.vellenor.ipc.keepalive.IKeepAlive");
               handled = true;
            }
         } else {
            data.enforceInterface("com.vellenor.ipc.keepalive.IKeepAlive");
            this.clearListeners();
            handled = true;
         }
      } else {
         // Code 1 reads the key and then a callback binder, in that order. Code 2 releases the
         // token.
         data.enforceInterface("com.vellenor.ipc.keepalive.IKeepAlive");
         this.registerListener(data.readString(), KeepAliveCallbackStub.asInterface(data.readStrongBinder()));
         handled = true;
      }

      return handled;
   }

   /**
    * The key is stored before the log line so the log shows the new key.
    */
   public void registerListener(String key, KeepAliveCallback callback) {
      this.state.bound = true;
      this.state.key = key;
      this.state.callback = callback;
      Logger.debug("KeepAliveToken", this.state.key + " 绑定保活", null, 4);
   }
}
