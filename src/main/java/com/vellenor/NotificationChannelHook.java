package com.vellenor;

import android.app.NotificationChannel;

import java.util.List;

/**
 * Before createNotificationChannels: the host's package in place of the game's, and each channel
 * of the list scoped to the game.
 */
public final class NotificationChannelHook extends ProxyHandlerBase implements TriFunction {
    public static final NotificationChannelHook INSTANCE = new NotificationChannelHook();

    public NotificationChannelHook() {
        super(3);
    }

    @Override
    public Object apply(Object proxy, Object method, Object rawArgs) {
        Object[] args = (Object[]) rawArgs;
        ArgumentSanitizer.sanitize(args);
        Object slice = ArgumentSanitizer.findListArgument(args);
        MethodInvoker<List<Object>> getList = ParceledListSliceRef.INSTANCE.getListMethodRef();
        List<Object> channels = slice != null && getList != null ? getList.invoke(slice) : null;
        if (channels != null) {
            for (Object channel : channels) {
                if (channel instanceof NotificationChannel) {
                    ArgumentSanitizer.sanitizeChannel((NotificationChannel) channel);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
