package com.vellenor;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Marker interface for crash callback messages.
 */
public interface CrashCallbackContract extends MessageLiteOrBuilder {
}
