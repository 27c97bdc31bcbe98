package com.vellenor;

import java.lang.reflect.Method;

/**
 * After getNotificationChannelGroups: of the host's groups, only the game's, with their own ids.
 */
public final class NotificationChannelGroupHook extends ProxyHandlerBase implements HookHandler {
    public static final NotificationChannelGroupHook INSTANCE = new NotificationChannelGroupHook();

    public NotificationChannelGroupHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        return NotificationChannelsResultHook.gameItems(((TriFunction) original).apply(proxy, (Method) method, (Object[]) args));
    }
}
