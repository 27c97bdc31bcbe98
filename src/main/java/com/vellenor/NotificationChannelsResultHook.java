package com.vellenor;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Parcelable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * After getNotificationChannels: of the host's channels, only the game's, with their own ids.
 */
public final class NotificationChannelsResultHook extends ProxyHandlerBase implements HookHandler {
    public static final NotificationChannelsResultHook INSTANCE = new NotificationChannelsResultHook();

    public NotificationChannelsResultHook() {
        super(4);
    }

    @Override
    public Object invoke(Object proxy, Object method, Object args, Object original) {
        return gameItems(((TriFunction) original).apply(proxy, (Method) method, (Object[]) args));
    }

    /**
     * The id without the game's "<game package>#" prefix, or null when it is not the game's.
     */
    static String gameId(String id) {
        String prefix = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName() + "#";
        return id != null && id.startsWith(prefix) ? id.substring(prefix.length()) : null;
    }

    /**
     * The channel as the game named it; null when it is not the game's.
     */
    static NotificationChannel gameChannel(NotificationChannel channel) {
        String id = gameId(channel.getId());
        FieldAccessor2<String> idField = NotificationChannelRef.INSTANCE.getChannelId();
        if (id == null || idField == null) {
            return null;
        }
        idField.set(channel, id);
        if (gameId(channel.getGroup()) != null) {
            channel.setGroup(gameId(channel.getGroup()));
        }
        return channel;
    }

    /**
     * The group as the game named it, with its channels; null when it is not the game's.
     */
    static NotificationChannelGroup gameGroup(NotificationChannelGroup group) {
        String id = gameId(group.getId());
        if (id == null) {
            return null;
        }
        NotificationChannelGroup gameGroup = new NotificationChannelGroup(id, group.getName());
        List<NotificationChannel> channels = new ArrayList<>();
        for (NotificationChannel channel : group.getChannels()) {
            if (gameChannel(channel) != null) {
                channels.add(channel);
            }
        }
        FieldAccessor2<List<NotificationChannel>> channelsField = NotificationChannelGroupRef.INSTANCE.getChannelsField();
        if (channelsField != null) {
            channelsField.set(gameGroup, channels);
        }
        return gameGroup;
    }

    /**
     * A ParceledListSlice of channels or groups with the game's items only; anything else as it is.
     */
    static Object gameItems(Object slice) {
        MethodInvoker<List<Object>> getList = ParceledListSliceRef.INSTANCE.getListMethodRef();
        ConstructorHandle<Parcelable> constructor = ParceledListSliceRef.INSTANCE.getConstructorRef();
        List<Object> items = slice != null && getList != null ? getList.invoke(slice) : null;
        if (items == null || constructor == null) {
            return slice;
        }
        List<Object> gameItems = new ArrayList<>();
        for (Object item : items) {
            Object gameItem = item instanceof NotificationChannel ? gameChannel((NotificationChannel) item)
                    : item instanceof NotificationChannelGroup ? gameGroup((NotificationChannelGroup) item) : null;
            if (gameItem != null) {
                gameItems.add(gameItem);
            }
        }
        try {
            return constructor.constructor.newInstance(gameItems);
        } catch (ReflectiveOperationException e) {
            Logger.logException(e);
            return slice;
        }
    }
}
