package com.vellenor;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared view of ApplicationInfoMessage and its builder.
 */
public interface MessageMarker extends MessageLiteOrBuilder {
}
