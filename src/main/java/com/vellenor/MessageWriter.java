package com.vellenor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;

import java.io.IOException;

/**
 * Writes fields to a CodedOutputStream in ascending field order.
 */
public final class MessageWriter {
    public final CodedOutputStream output;

    public MessageWriter(CodedOutputStream output) {
        this.output = output;
    }

    public Order fieldOrder() {
        return Order.ASCENDING;
    }

    public void writeVarint64(int fieldNumber, long value) throws IOException {
        output.writeUInt64(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) throws IOException {
        output.writeFixed64(fieldNumber, value);
    }

    public void writeFixed32(int fieldNumber, int value) throws IOException {
        output.writeFixed32(fieldNumber, value);
    }

    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        output.writeBytes(fieldNumber, value);
    }

    /**
     * Writes a message-set item: raw bytes as they are, a message serialised.
     */
    public void writeItem(int fieldNumber, Object value) throws IOException {
        if (value instanceof ByteString) {
            output.writeRawMessageSetExtension(fieldNumber, (ByteString) value);
        } else {
            output.writeMessageSetExtension(fieldNumber, (MessageLite) value);
        }
    }
}
