package com.vellenor;

/**
 * Class loading forces the empty extension registry to be created.
 */
public abstract class AbstractProtoParser<MessageType extends ProtoMessage>
        implements MessageParser<MessageType> {

    static {
        ProtoExtensionRegistry.emptyRegistry();
    }
}
