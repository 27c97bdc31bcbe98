package com.vellenor;

import com.google.protobuf.Internal;

import java.util.List;
import java.util.RandomAccess;

/**
 * Null checks, UTF-8 decoding and the list type of repeated fields.
 */
public final class ProtobufLists {
    public interface ProtobufList<E> extends List<E>, RandomAccess {
        ProtobufList<E> mutableCopyWithCapacity(int capacity);
    }

    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T checkNotNull(T obj, String name) {
        if (obj == null) {
            throw new NullPointerException(name);
        }
        return obj;
    }

    public static String decodeUtf8(byte[] bytes) {
        return Internal.toStringUtf8(bytes);
    }
}
