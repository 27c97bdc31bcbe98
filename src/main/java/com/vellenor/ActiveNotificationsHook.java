package com.vellenor;

import android.os.Parcelable;
import android.service.notification.StatusBarNotification;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * After getAppActiveNotifications: of the host's notifications, only the game's (tag or channel
 * scoped to the game).
 */
public final class ActiveNotificationsHook extends ProxyHandlerBase implements HookHandler {
    public static final ActiveNotificationsHook INSTANCE = new ActiveNotificationsHook();

    public ActiveNotificationsHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        Object slice = ((TriFunction) original).apply(proxy, (Method) method, (Object[]) args);
        MethodInvoker<List<Object>> getList = ParceledListSliceRef.INSTANCE.getListMethodRef();
        ConstructorHandle<Parcelable> constructor = ParceledListSliceRef.INSTANCE.getConstructorRef();
        List<Object> posted = slice != null && getList != null ? getList.invoke(slice) : null;
        if (posted == null || constructor == null) {
            return slice;
        }
        List<Object> games = new ArrayList<>();
        for (Object item : posted) {
            StatusBarNotification notification = (StatusBarNotification) item;
            if (NotificationChannelsResultHook.gameId(notification.getTag()) != null
                    || NotificationChannelsResultHook.gameId(notification.getNotification().getChannelId()) != null) {
                games.add(notification);
            }
        }
        try {
            return constructor.constructor.newInstance(games);
        } catch (ReflectiveOperationException e) {
            Logger.logException(e);
            return slice;
        }
    }
}
