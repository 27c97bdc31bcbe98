package com.vellenor;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * A list of strings whose elements may also be held as bytes.
 */
@SuppressWarnings("rawtypes")
public interface ProtoList extends List {
    List<?> getUnmodifiableView();

    ProtoList makeImmutable();

    void addByteString(ByteString value);
}
