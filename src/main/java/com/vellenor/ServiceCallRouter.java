/*
 * Routes plugin calls to three bound services: callLocal to the server service, callProvider to
 * the main service, and callRemote to a game service named by class. Each path writes the handler
 * and method names into the bundle under call_handler_name and call_method_name, sends it, and
 * returns the reply. When the service is unavailable, it returns null. callRemoteWithListener adds
 * the listener's binder and then reuses callRemote.
 */
package com.vellenor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.vellenor.dummy.IBundleService;
import com.vellenor.dummy.IListener;
import com.vellenor.dummy.IServerService;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ServiceCallRouter implements PluginCallBridge {
    public ServiceCallRouter() {
        new ThreadPoolExecutor(3, 20, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    @Override
    public Bundle callLocal(Context context, String call_handler_name, String call_method_name, Bundle bundle) {
        try {
            IServerService asInterface = ServerServiceConnection.INSTANCE.bindServer(context);
            if (asInterface != null) {
                // A null bundle is replaced so the routing keys can still be written. A bundle the
                // caller passes is changed in place, and that same object is the one sent.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("call_handler_name", call_handler_name);
                bundle.putString("call_method_name", call_method_name);
                return asInterface.callService(bundle);
            }
            return null;
        } catch (Throwable throwable) {
            // Any failure, a RemoteException included, leaves unchecked and unwrapped, so callers
            // see the original exception type.
            throw rethrow(throwable);
        }
    }

    @Override
    public Bundle callProvider(Context context, String call_handler_name, String call_method_name, Bundle bundle) {
        try {
            IListener asInterface = MainServiceConnection.INSTANCE.getMainService(context);
            if (asInterface != null) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("call_handler_name", call_handler_name);
                bundle.putString("call_method_name", call_method_name);
                return asInterface.dispatch(bundle);
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public Bundle callRemote(String str, Context context, String str2, String str3, Bundle bundle) throws RemoteException {
        Intent intent = new Intent();
        // The target service class is looked up inside the caller's own package, taken from
        // context.
        intent.setClassName(context.getPackageName(), str);
        IBundleService asInterface = GameServiceConnection.INSTANCE.getGameService(context, intent);
        Bundle bundle2 = null;
        if (asInterface != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("call_handler_name", str2);
            bundle.putString("call_method_name", str3);
            bundle2 = asInterface.exchangeBundle(bundle);
        }
        return bundle2;
    }

    @Override
    public Bundle callRemoteWithListener(String str, Context context, String str2, String str3, Bundle bundle, ILogEventListener iLogEventListener) {
        // As on the provider channel: the listener's binder goes out with the call.
        Bundle extras = bundle != null ? bundle : new Bundle();
        // iLogEventListener must be non-null; it is dereferenced before any service lookup.
        extras.putBinder("call_listener", iLogEventListener.asBinder());
        try {
            return callRemote(str, context, str2, str3, extras);
        } catch (RemoteException e) {
            // The checked RemoteException leaves through rethrow unwrapped, although this method
            // declares no checked exception.
            throw rethrow(e);
        }
    }

    @Override
    public ComponentType getSession() {
        return ComponentType.TYPE_SERVICE;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the compiler accepts the throw while the original
        // exception object propagates. The declared RuntimeException return is never reached.
        throw (T) thrown;
    }
}
