package com.vellenor;

import android.app.NotificationChannelGroup;

import java.lang.reflect.Method;

/**
 * After getNotificationChannelGroup: the game's group under its own id; another's is not found.
 */
public final class NotificationChannelGroupInvoker extends ProxyHandlerBase implements HookHandler {
    public static final NotificationChannelGroupInvoker INSTANCE = new NotificationChannelGroupInvoker();

    public NotificationChannelGroupInvoker() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object group = ((TriFunction) original).apply(proxy, (Method) method, (Object[]) args);
        return group instanceof NotificationChannelGroup ? NotificationChannelsResultHook.gameGroup((NotificationChannelGroup) group) : group;
    }
}
