package com.vellenor;

/**
 * Typed extension on a containing message type.
 */
public abstract class ProtoExtension<ContainingType extends ProtoMessage, Type> {
}
