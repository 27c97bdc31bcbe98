package com.vellenor;

import com.google.protobuf.MessageLite;

/**
 * Message type built by an AbstractMessageBuilder.
 */
public abstract class AbstractMessage<M extends AbstractMessage<M, B>, B> implements MessageLite {
}
