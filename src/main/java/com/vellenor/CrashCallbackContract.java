package com.vellenor;

/**
 * Marker interface for crash callback messages.
 */
public interface CrashCallbackContract extends ProtoMessageOrBuilder {
}
