package com.vellenor;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Exceptions for malformed wire data.
 */
public final class ErrorMessages {
    public static InvalidProtocolBufferException invalidWireType() {
        return new InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
    }
}
