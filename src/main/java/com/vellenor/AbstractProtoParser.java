package com.vellenor;

import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

/**
 * Class loading forces the empty extension registry to be created.
 */
public abstract class AbstractProtoParser<MessageType extends MessageLite>
        implements Parser<MessageType> {

    static {
        ExtensionRegistryLite.getInstance();
    }
}
