/*
 * Supplies MessageInfo for generated protobuf message classes. supports accepts any
 * GeneratedMessage subclass, and getMessageInfo takes that class's default instance and asks it
 * for new message info.
 */
package com.vellenor;

public class MessageInfoFactory implements ServiceResolver {

    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public boolean supports(Class<?> messageType) {
        return GeneratedMessage.class.isAssignableFrom(messageType);
    }

    @Override
    public MessageInfo getMessageInfo(Class<?> messageType) {
        if (GeneratedMessage.class.isAssignableFrom(messageType)) {
            try {
                GeneratedMessage defaultInstance = GeneratedMessage.getDefaultInstance(messageType.asSubclass(GeneratedMessage.class));
                return (MessageInfo) defaultInstance.newMessageInfo();
            } catch (Exception e) {
                throw new RuntimeException(StringBuilderFactory.create("Unable to get message info for ").append(messageType.getName()).toString(), e);
            }
        }
        // Reached only for classes that supports rejects, so calling supports first avoids this
        // exception.
        throw new IllegalArgumentException(StringBuilderFactory.create("Unsupported message type: ").append(messageType.getName()).toString());
    }
}
