package com.vellenor;

import com.google.protobuf.ByteString;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads wire-format field values. The list methods append the values read to the list they are
 * given.
 */
public interface ProtoReader {
    float readFloat() throws IOException;

    /**
     * Reads a deprecated group-delimited message with the given schema.
     */
    @Deprecated
    <T> T readGroup(Schema<T> messageSchema, ExtensionRegistryLite extensionRegistry) throws IOException;

    /**
     * Appends fixed 64-bit values to the list.
     */
    void readFixed64List(List<Long> fixed64s) throws IOException;

    <T> void readMessageList(List<T> values, Schema<T> messageSchema, ExtensionRegistryLite extensionRegistry) throws IOException;

    <K, V> void readMap(Map<K, V> map, KeyValuePair<K, V> pair, ExtensionRegistryLite extensionRegistry) throws IOException;

    /**
     * Reads a varint-encoded signed 64-bit value.
     */
    long readInt64() throws IOException;

    <T> T readMessage(Schema<T> messageSchema, ExtensionRegistryLite extensionRegistry) throws IOException;

    /**
     * Appends length-delimited byte values to the list.
     */
    void readBytesList(List<ByteString> bytes) throws IOException;

    /**
     * Appends deprecated group-delimited messages to the list.
     */
    @Deprecated
    <T> void readGroupList(List<T> values, Schema<T> messageSchema, ExtensionRegistryLite extensionRegistry) throws IOException;

    int readInt32() throws IOException;

    void readInt32List(List<Integer> ints) throws IOException;

    ByteString readBytes() throws IOException;

    void readDoubleList(List<Double> doubles) throws IOException;

    int readFixed32() throws IOException;

    void readStringList(List<String> strings) throws IOException;

    int readSFixed32() throws IOException;

    void readSFixed64List(List<Long> list) throws IOException;

    /**
     * Returns int even though the name says 64, unlike readSFixed64Value.
     */
    int readSFixed64() throws IOException;

    void readUInt32List(List<Integer> list) throws IOException;

    String readString() throws IOException;

    void readBoolList(List<Boolean> booleans) throws IOException;

    long readSFixed64Value() throws IOException;

    void readFloatList(List<Float> floats) throws IOException;

    /**
     * Tag of the field being read, combining the field number and the wire type.
     */
    int getTag();

    void readUInt64List(List<Long> list) throws IOException;

    /**
     * Reads a string whose bytes must be valid UTF-8.
     */
    String readStringRequireUtf8() throws IOException;

    void readEnumList(List<Integer> ints) throws IOException;

    long readUInt64() throws IOException;

    void readSInt64List(List<Long> list) throws IOException;

    long readSInt64() throws IOException;

    void readSInt32List(List<Integer> list) throws IOException;

    int readSInt32() throws IOException;

    void readFixed32List(List<Integer> list) throws IOException;

    /**
     * Reads only the packed encoding of int32 values.
     */
    void readInt32ListPacked(List<Integer> list) throws IOException;

    boolean readBool() throws IOException;

    double readDouble() throws IOException;

    void readStringListRequireUtf8(List<String> list) throws IOException;

    int readEnum() throws IOException;

    void readFixed64ListPacked(List<Long> list) throws IOException;

    /**
     * Reads a boolean field value.
     */
    boolean readBoolValue() throws IOException;

    int readUInt32() throws IOException;

    long readInt64Value() throws IOException;

}
