package com.vellenor;

import com.google.protobuf.MessageLite;

/**
 * Typed extension on a containing message type.
 */
public abstract class ProtoExtension<ContainingType extends MessageLite, Type> {
}
