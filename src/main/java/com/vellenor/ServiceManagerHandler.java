package com.vellenor;

import android.os.Bundle;

/**
 * PHANTOM_SERVICE_MANAGER: answers METHOD_GET_SERVICE_MANAGER with the service manager's binder
 * under KEY_SERVICE_MANAGER.
 */
public final class ServiceManagerHandler implements AbHandler {
    public static final ServiceManagerHandler INSTANCE = new ServiceManagerHandler();

    @Override
    public Bundle handle(String method, Bundle extras) {
        if (!"METHOD_GET_SERVICE_MANAGER".equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("KEY_SERVICE_MANAGER", ServiceManagerBinder.INSTANCE);
        return bundle;
    }
}
