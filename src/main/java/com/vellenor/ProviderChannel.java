package com.vellenor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IPC channel over content providers: ContentResolver.call(uri, handler, method, extras) on
 * the server's ServerCallProvider, the main process's MainCallProvider, or a given authority.
 * One client is kept per Uri until its provider's process dies.
 */
public final class ProviderChannel implements PluginCallBridge {
    public static final ProviderChannel instance = new ProviderChannel();
    public static final Map<Uri, ContentProviderClient> clientCache = new ConcurrentHashMap<>();

    /** Listeners whose binder went out with a call and stays bound until unregistered. */
    public final Set<ILogEventListener> bindings = ConcurrentHashMap.newKeySet();

    @Override
    public Bundle callRemote(String authority, Context context, String handlerName, String methodName, Bundle extras) {
        return call(context, Uri.parse("content://" + authority), handlerName, methodName, extras);
    }

    @Override
    public Bundle callLocal(Context context, String handlerName, String methodName, Bundle extras) {
        return callRemote(context.getPackageName() + ".ServerCallProvider", context, handlerName, methodName, extras);
    }

    @Override
    public Bundle callRemoteWithListener(String authority, Context context, String handlerName, String methodName, Bundle extras, ILogEventListener listener) {
        Bundle bundle = extras != null ? extras : new Bundle();
        bindings.add(listener);
        bundle.putBinder("call_listener", listener.asBinder());
        return callRemote(authority, context, handlerName, methodName, bundle);
    }

    @Override
    public Bundle callProvider(Context context, String handlerName, String methodName, Bundle extras) {
        return callRemote(context.getPackageName() + ".MainCallProvider", context, handlerName, methodName, extras);
    }

    @Override
    public ComponentType getSession() {
        return ComponentType.TYPE_CONTENT_PROVIDER;
    }

    public void unregisterBinding(ILogEventListener listener) {
        bindings.remove(listener);
    }

    public void releaseClient(ContentProviderClient client) {
        client.close();
    }

    private Bundle call(Context context, Uri uri, String handlerName, String methodName, Bundle extras) {
        ContentProviderClient client = clientCache.get(uri);
        if (client == null) {
            client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
            if (client == null) {
                return null;
            }
            ContentProviderClient cached = clientCache.putIfAbsent(uri, client);
            if (cached != null) {
                client.close();
                client = cached;
            }
        }
        try {
            return client.call(handlerName, methodName, extras);
        } catch (DeadObjectException e) {
            // The provider's process died: drop its client, the next call starts it again.
            new ProviderReleaseTask(uri, client).invoke();
            return null;
        } catch (RemoteException e) {
            return null;
        }
    }
}
