package com.vellenor;

/**
 * Builds a message type's schema from the message info its default instance gives.
 */
public class MessageSchemaFactory implements Marker {
    public <T> Schema<T> schemaFor(Class<T> messageType) {
        if (!GeneratedMessage.class.isAssignableFrom(messageType)) {
            throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
        }
        MessageInfo info = GeneratedMessage.getDefaultInstance(messageType.asSubclass(GeneratedMessage.class)).newMessageInfo();
        return () -> info;
    }
}
