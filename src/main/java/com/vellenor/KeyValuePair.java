package com.vellenor;

/**
 * A map entry that carries the wire type of both key and value.
 */
public class KeyValuePair<K, V> {
    public final WireTypes.FieldType keyType;
    public final K key;
    public final WireTypes.FieldType valueType;
    public final V value;

    public KeyValuePair(WireTypes.FieldType keyType, K key, WireTypes.FieldType valueType, V value) {
        this.keyType = keyType;
        this.key = key;
        this.valueType = valueType;
        this.value = value;
    }
}
