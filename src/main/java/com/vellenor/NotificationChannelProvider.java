package com.vellenor;

import android.app.NotificationChannel;

import java.lang.reflect.Method;

/**
 * After getNotificationChannel: the game's channel under its own id; another's is not found.
 */
public final class NotificationChannelProvider extends ProxyHandlerBase implements HookHandler {
    public static final NotificationChannelProvider INSTANCE = new NotificationChannelProvider();

    public NotificationChannelProvider() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object channel = ((TriFunction) original).apply(proxy, (Method) method, (Object[]) args);
        return channel instanceof NotificationChannel ? NotificationChannelsResultHook.gameChannel((NotificationChannel) channel) : channel;
    }
}
