package com.vellenor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

/**
 * Wire sizes of fields, and the stream that fields are written to.
 */
public final class SizeCalculator {
    public final CodedOutputStream output;

    public SizeCalculator(CodedOutputStream output) {
        this.output = output;
    }

    public static int computeTagSize(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }

    /**
     * A length prefix plus the body.
     */
    public static int computeLengthDelimitedFieldSize(int length) {
        return CodedOutputStream.computeUInt32SizeNoTag(length) + length;
    }

    public static int computeVarint64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeUInt64Size(fieldNumber, value);
    }

    public static int computeFixed64Size(int fieldNumber, long value) {
        return CodedOutputStream.computeFixed64Size(fieldNumber, value);
    }

    public static int computeFixed32Size(int fieldNumber, int value) {
        return CodedOutputStream.computeFixed32Size(fieldNumber, value);
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return CodedOutputStream.computeBytesSize(fieldNumber, value);
    }
}
