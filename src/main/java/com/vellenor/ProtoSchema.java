package com.vellenor;

import java.io.IOException;

/**
 * Message contract exposing size, builders and writeTo.
 */
public interface ProtoSchema extends BaseInterface {
    public static interface MessageBuilder extends BaseInterface, Cloneable {
    }

    int getSerializedSize();

    MessageBuilder newBuilderForType();

    MessageBuilder toBuilder();

    void writeTo(SizeCalculator output) throws IOException;
}
