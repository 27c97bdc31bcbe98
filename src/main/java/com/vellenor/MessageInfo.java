package com.vellenor;

/**
 * A message type's info as its message built it for the protobuf runtime.
 */
public interface MessageInfo {
    Object rawInfo();
}
