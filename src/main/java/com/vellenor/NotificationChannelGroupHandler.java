package com.vellenor;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Rewrites a ParceledListSlice of channel groups in the arguments: each group id gets the game
 * package as a prefix, and the channels are sanitized.
 */
public final class NotificationChannelGroupHandler extends ProxyHandlerBase implements TriFunction {

    public static final NotificationChannelGroupHandler INSTANCE = new NotificationChannelGroupHandler();

    @Override
    public Object apply(Object proxy, Object method, Object rawArgs) {
        try {
            Object[] args = (Object[]) rawArgs;

            ArgumentSanitizer.sanitize(args);

            Object extractedList = ArgumentSanitizer.findListArgument(args);
            if (extractedList != null) {
                MethodInvoker<List<Object>> invoker = ParceledListSliceRef.INSTANCE.getListMethodRef();
                // If either the list accessor or the list is missing, the arguments are left as
                // they are after sanitizing.
                List<Object> channelGroups = invoker != null ? (List<Object>) invoker.invoke(extractedList) : null;

                if (channelGroups != null) {
                    ArrayList<Object> sanitizedGroups = new ArrayList<>();

                    for (Object item : channelGroups) {
                        // Items that are not NotificationChannelGroup are dropped from the rebuilt
                        // list.
                        if (item instanceof NotificationChannelGroup) {
                            NotificationChannelGroup originalGroup = (NotificationChannelGroup) item;
                            String gamePackageName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
                            // Example: a package "com.game" and group id "g1" give "com.game#g1".
                            // A null package gives "null#g1".
                            String sanitizedId = gamePackageName + "#" + originalGroup.getId();

                            NotificationChannelGroup sanitizedGroup = new NotificationChannelGroup(
                                    sanitizedId,
                                    originalGroup.getName()
                            );

                            // Channels are sanitized in place and then attached by reflection,
                            // because the new group would otherwise carry none. Groups without
                            // channels keep an empty group.
                            if (originalGroup.getChannels() != null && originalGroup.getChannels().size() > 0) {
                                Iterator<NotificationChannel> channelIterator = originalGroup.getChannels().iterator();
                                while (channelIterator.hasNext()) {
                                    NotificationChannel channel = channelIterator.next();
                                    ArgumentSanitizer.sanitizeChannel(channel);
                                }

                                FieldAccessor2<List<NotificationChannel>> channelField = NotificationChannelGroupRef.INSTANCE.getChannelsField();
                                if (channelField != null) {
                                    channelField.set(sanitizedGroup, originalGroup.getChannels());
                                }
                            }

                            sanitizedGroups.add(sanitizedGroup);
                        }
                    }

                    ConstructorHandle parceledConstructor = ParceledListSliceRef.INSTANCE.getConstructorRef();
                    Parcelable parceledList = null;
                    if (parceledConstructor != null) {
                        Object[] constructorArgs = {sanitizedGroups};
                        // If the constructor lookup failed, replaceListArgument gets null.
                        parceledList = (Parcelable) parceledConstructor.constructor.newInstance(
                                Arrays.copyOf(constructorArgs, constructorArgs.length));
                    }

                    ArgumentSanitizer.replaceListArgument(args, parceledList);
                }
            }

            return UnitValue.INSTANCE;
        } catch (Throwable throwable) {
            // Rethrows checked exceptions unchanged and without wrapping.
            throw rethrow(throwable);
        }
    }

    public NotificationChannelGroupHandler() {
        super(3);
    }

    /**
     * Uses generic type erasure to throw any Throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
