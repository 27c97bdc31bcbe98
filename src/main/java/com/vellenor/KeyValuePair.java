/*
 * An immutable key and value pair in which each side carries the protobuf WireFormat field type
 * that describes it.
 */
package com.vellenor;

import com.google.protobuf.WireFormat;

public class KeyValuePair<K, V> {
    public final WireFormat.FieldType keyType;
    public final K key;
    public final WireFormat.FieldType valueType;
    public final V value;

    public KeyValuePair(WireFormat.FieldType keyType, K key, WireFormat.FieldType valueType, V value) {
        this.keyType = keyType;
        this.key = key;
        this.valueType = valueType;
        this.value = value;
    }
}
