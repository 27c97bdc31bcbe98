package com.vellenor;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated settings messages: protobuf-lite's GeneratedMessageLite, with the builder,
 * parser and lookups under the names the messages use.
 */
public abstract class GeneratedMessage<M extends GeneratedMessage<M, B>, B extends GeneratedMessage.MessageBuilder<M, B>>
        extends GeneratedMessageLite<M, B> {

    public static final Map<Class<?>, GeneratedMessageLite<?, ?>> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract static class MessageBuilder<M extends GeneratedMessage<M, B>, B extends MessageBuilder<M, B>>
            extends GeneratedMessageLite.Builder<M, B> {
        protected MessageBuilder(M defaultInstance) {
            super(defaultInstance);
        }
    }

    public static class DefaultInstanceParser<T extends GeneratedMessageLite<T, ?>> extends DefaultInstanceBasedParser<T> {
        public DefaultInstanceParser(T defaultInstance) {
            super(defaultInstance);
        }
    }

    /**
     * Registers with the runtime and keeps the instance for getDefaultInstance(Class).
     */
    protected static <T extends GeneratedMessageLite<?, ?>> void registerDefaultInstance(Class<T> type, T defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
        GeneratedMessageLite.registerDefaultInstance(type, defaultInstance);
    }

    /**
     * The registered default instance; loading the class runs its static registration first.
     */
    public static <T extends GeneratedMessage> T getDefaultInstance(Class<T> type) {
        Object instance = DEFAULT_INSTANCES.get(type);
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance registered for " + type.getName());
        }
        return type.cast(instance);
    }

    /**
     * The message info this message builds for the runtime (BUILD_MESSAGE_INFO).
     */
    public MessageInfo newMessageInfo() {
        Object rawInfo = dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO, null, null);
        return () -> rawInfo;
    }
}
