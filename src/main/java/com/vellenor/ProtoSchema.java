/*
 * Protobuf-lite style message contract: serialized size, writing to a SizeCalculator, and builders
 * through newBuilderForType and toBuilder.
 */
package com.vellenor;

import com.google.protobuf.MessageLiteOrBuilder;
import java.io.IOException;

public interface ProtoSchema extends MessageLiteOrBuilder {
    public static interface MessageBuilder extends MessageLiteOrBuilder, Cloneable {
    }

    int getSerializedSize();

    MessageBuilder newBuilderForType();

    MessageBuilder toBuilder();

    void writeTo(SizeCalculator output) throws IOException;
}
