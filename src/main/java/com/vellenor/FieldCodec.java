package com.vellenor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * Writes and sizes one field value (tag included) by its field type.
 */
public final class FieldCodec {

    public static void writeElement(SizeCalculator out, WireFormat.FieldType type, int number, Object value) throws IOException {
        CodedOutputStream output = out.output;
        if (type == WireFormat.FieldType.GROUP) {
            output.writeGroup(number, (MessageLite) value);
            return;
        }
        output.writeTag(number, type.getWireType());
        switch (type) {
            case DOUBLE: output.writeDoubleNoTag((Double) value); break;
            case FLOAT: output.writeFloatNoTag((Float) value); break;
            case INT64: output.writeInt64NoTag((Long) value); break;
            case UINT64: output.writeUInt64NoTag((Long) value); break;
            case INT32: output.writeInt32NoTag((Integer) value); break;
            case FIXED64: output.writeFixed64NoTag((Long) value); break;
            case FIXED32: output.writeFixed32NoTag((Integer) value); break;
            case BOOL: output.writeBoolNoTag((Boolean) value); break;
            case STRING:
                if (value instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) value);
                } else {
                    output.writeStringNoTag((String) value);
                }
                break;
            case MESSAGE: output.writeMessageNoTag((MessageLite) value); break;
            case BYTES:
                if (value instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) value);
                } else {
                    output.writeByteArrayNoTag((byte[]) value);
                }
                break;
            case UINT32: output.writeUInt32NoTag((Integer) value); break;
            case ENUM: output.writeEnumNoTag(enumNumber(value)); break;
            case SFIXED32: output.writeSFixed32NoTag((Integer) value); break;
            case SFIXED64: output.writeSFixed64NoTag((Long) value); break;
            case SINT32: output.writeSInt32NoTag((Integer) value); break;
            case SINT64: output.writeSInt64NoTag((Long) value); break;
            default: throw new IllegalArgumentException("Unsupported field type: " + type);
        }
    }

    /**
     * A group has a start and an end tag; every other type one tag.
     */
    public static int computeElementSize(WireFormat.FieldType type, int number, Object value) {
        int tagSize = CodedOutputStream.computeTagSize(number);
        if (type == WireFormat.FieldType.GROUP) {
            return tagSize * 2 + ((MessageLite) value).getSerializedSize();
        }
        int size;
        switch (type) {
            case DOUBLE: size = CodedOutputStream.computeDoubleSizeNoTag((Double) value); break;
            case FLOAT: size = CodedOutputStream.computeFloatSizeNoTag((Float) value); break;
            case INT64: size = CodedOutputStream.computeInt64SizeNoTag((Long) value); break;
            case UINT64: size = CodedOutputStream.computeUInt64SizeNoTag((Long) value); break;
            case INT32: size = CodedOutputStream.computeInt32SizeNoTag((Integer) value); break;
            case FIXED64: size = CodedOutputStream.computeFixed64SizeNoTag((Long) value); break;
            case FIXED32: size = CodedOutputStream.computeFixed32SizeNoTag((Integer) value); break;
            case BOOL: size = CodedOutputStream.computeBoolSizeNoTag((Boolean) value); break;
            case STRING:
                size = value instanceof ByteString
                        ? CodedOutputStream.computeBytesSizeNoTag((ByteString) value)
                        : CodedOutputStream.computeStringSizeNoTag((String) value);
                break;
            case MESSAGE: size = CodedOutputStream.computeMessageSizeNoTag((MessageLite) value); break;
            case BYTES:
                size = value instanceof ByteString
                        ? CodedOutputStream.computeBytesSizeNoTag((ByteString) value)
                        : CodedOutputStream.computeByteArraySizeNoTag((byte[]) value);
                break;
            case UINT32: size = CodedOutputStream.computeUInt32SizeNoTag((Integer) value); break;
            case ENUM: size = CodedOutputStream.computeEnumSizeNoTag(enumNumber(value)); break;
            case SFIXED32: size = CodedOutputStream.computeSFixed32SizeNoTag((Integer) value); break;
            case SFIXED64: size = CodedOutputStream.computeSFixed64SizeNoTag((Long) value); break;
            case SINT32: size = CodedOutputStream.computeSInt32SizeNoTag((Integer) value); break;
            case SINT64: size = CodedOutputStream.computeSInt64SizeNoTag((Long) value); break;
            default: throw new IllegalArgumentException("Unsupported field type: " + type);
        }
        return tagSize + size;
    }

    /**
     * An enum value is held as its number or as the enum constant.
     */
    private static int enumNumber(Object value) {
        return value instanceof Internal.EnumLite ? ((Internal.EnumLite) value).getNumber() : (Integer) value;
    }
}
