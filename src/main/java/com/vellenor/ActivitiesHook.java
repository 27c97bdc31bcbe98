package com.vellenor;

import android.content.Intent;

import java.lang.reflect.Method;

/**
 * startActivities from a game: the intents are started one by one through the SDK's activity
 * manager; when the first does not resolve to an installed game they all go to the device.
 */
public final class ActivitiesHook extends ProxyHandlerBase implements HookHandler {
    public static final ActivitiesHook INSTANCE = new ActivitiesHook();

    public ActivitiesHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object[] values = (Object[]) args;
        Intent[] intents = null;
        for (Object value : values != null ? values : new Object[0]) {
            intents = value instanceof Intent[] ? (Intent[]) value : intents;
        }
        int success = ActivityManagerConstants.startSuccess;
        if (intents == null || intents.length == 0
                || ActivityManagerProxy.INSTANCE.startActivity(intents[0], null, null, -1, null, false) != success) {
            return ((TriFunction) original).apply(proxy, (Method) method, values);
        }
        int result = success;
        for (int i = 1; i < intents.length; i++) {
            int started = ActivityManagerProxy.INSTANCE.startActivity(intents[i], null, null, -1, null, false);
            result = started != success ? started : result;
        }
        return result;
    }
}
