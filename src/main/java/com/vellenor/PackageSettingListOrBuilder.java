package com.vellenor;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared view of PackageSettingsList and its builder.
 */
public interface PackageSettingListOrBuilder extends MessageLiteOrBuilder {
}
