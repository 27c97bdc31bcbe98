/*
 * Holds protobuf fields that a message did not recognise, as parallel arrays of wire tags and
 * values in insertion order, and can compare, hash, size and serialize them. A set from
 * newInstance starts mutable with room for eight fields and grows as fields are added.
 * makeImmutable freezes it, after which addField throws. Each value's type follows the wire type
 * in its tag: Long for varint and fixed64, ByteString for length-delimited, Integer for fixed32
 * and a nested set for groups. getSerializedSize caches its total in memoizedSize.
 */
package com.vellenor;

import com.google.protobuf.ByteString;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSetLite {
    /**
     * Shared empty instance with mutable false, so any addField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldSetLite DEFAULT_INSTANCE = new UnknownFieldSetLite(0, new int[0], new Object[0], false);

    /**
     * -1 marks the size as not yet computed; once it is set, getSerializedSize returns it without
     * recounting.
     */
    public int memoizedSize = -1;
    public int count;
    public boolean mutable;
    public Object[] objects;
    public int[] tags;

    public UnknownFieldSetLite(int i, int[] tags, Object[] objects, boolean mutable) {
        this.count = i;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public static UnknownFieldSetLite newInstance() {
        UnknownFieldSetLite unknownFieldSetLite = new UnknownFieldSetLite(0, new int[8], new Object[8], true);
        return unknownFieldSetLite;
    }

    /**
     * The first argument is stored as a full tag, and writeField and getSerializedSize read its
     * low three bits as the wire type.
     */
    public void addField(int fieldNumber, Object obj) {
        if (this.mutable) {
            int i = this.count;
            if (i == this.tags.length) {
                // Below 4 entries the arrays grow by 8 slots; otherwise they grow by half the
                // count. For example, a full 8-slot array grows to 12, then 18.
                int i2 = i < 4 ? 8 : i >> 1;
                int newCapacity = this.count + i2;
                this.tags = Arrays.copyOf(this.tags, newCapacity);
                this.objects = Arrays.copyOf(this.objects, newCapacity);
            }
            int[] iArr = this.tags;
            int index = this.count;
            iArr[index] = fieldNumber;
            this.objects[index] = obj;
            this.count = index + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public void makeImmutable() {
        this.mutable = false;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        // Two sets are equal when their counts match and their tags and values match pair by pair
        // in order. The same fields added in a different order therefore compare unequal.
        if (obj != null && (obj instanceof UnknownFieldSetLite)) {
            UnknownFieldSetLite other = (UnknownFieldSetLite) obj;
            int i = this.count;
            if (i == other.count) {
                boolean equal = true;
                int[] entries = this.tags;
                int[] otherEntries = other.tags;
                int j = 0;
                while (true) {
                    if (j >= i) {
                        break;
                    }
                    if (entries[j] != otherEntries[j]) {
                        equal = false;
                        break;
                    }
                    j++;
                }
                if (equal) {
                    boolean equal2 = true;
                    Object[] values = this.objects;
                    Object[] otherValues = other.objects;
                    int l = 0;
                    while (true) {
                        if (l >= i) {
                            break;
                        }
                        if (!values[l].equals(otherValues[l])) {
                            equal2 = false;
                            break;
                        }
                        l++;
                    }
                    if (equal2) {
                        z = true;
                    }
                    return z;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = this.count;
        // Combines the count with a 31-based hash of the tags and another of the values, each
        // seeded with 17. For example, an empty set gives (527*31+17)*31+17 = 506991.
        int result = (i + 527) * 31;
        int[] entries = this.tags;
        int tagsHash = 17;
        for (int j = 0; j < i; j++) {
            tagsHash = (tagsHash * 31) + entries[j];
        }
        int hashCode = (result + tagsHash) * 31;
        Object[] values = this.objects;
        int valuesHash = 17;
        for (int l = 0; l < this.count; l++) {
            valuesHash = (valuesHash * 31) + values[l].hashCode();
        }
        return hashCode + valuesHash;
    }

    /**
     * An empty set writes nothing. Otherwise entries go out in insertion order for an ASCENDING
     * writer and in reverse for any other order.
     */
    public void writeTo(MessageWriter writer) throws IOException {
        if (this.count == 0) {
            return;
        }
        if (writer.fieldOrder() == Order.ASCENDING) {
            for (int i = 0; i < this.count; i++) {
                writeField(this.tags[i], this.objects[i], writer);
            }
            return;
        }
        for (int i3 = this.count - 1; i3 >= 0; i3--) {
            writeField(this.tags[i3], this.objects[i3], writer);
        }
    }

    /**
     * Writes each value through writeItem keyed by its field number, in reverse only for a
     * DESCENDING writer. Unlike writeTo, it does not branch on the wire type.
     */
    public void writeFieldsTo(MessageWriter writer) throws IOException {
        if (writer.fieldOrder() == Order.DESCENDING) {
            for (int i = this.count - 1; i >= 0; i--) {
                int tag = this.tags[i];
                writer.writeItem(WireFormat.getTagFieldNumber(tag), this.objects[i]);
            }
            return;
        }
        for (int i2 = 0; i2 < this.count; i2++) {
            int tag2 = this.tags[i2];
            writer.writeItem(WireFormat.getTagFieldNumber(tag2), this.objects[i2]);
        }
    }

    public static void writeField(int tag, Object obj, MessageWriter writer) throws IOException {
        int fieldNumber = WireFormat.getTagFieldNumber(tag);
        // the low three bits of the tag hold the wire type
        switch (tag & 7) {
            case 0:
                writer.writeVarint64(fieldNumber, ((Long) obj).longValue());
                return;
            case 1:
                writer.writeFixed64(fieldNumber, ((Long) obj).longValue());
                return;
            case 2:
                writer.writeBytes(fieldNumber, (ByteString) obj);
                return;
            // A group is framed by a start-group tag (3) and an end-group tag (4). For a
            // non-ascending writer the end tag comes first and the nested set is written in that
            // writer's reversed order.
            case 3:
                if (writer.fieldOrder() == Order.ASCENDING) {
                    writer.output.writeTag(fieldNumber, 3);
                    ((UnknownFieldSetLite) obj).writeTo(writer);
                    writer.output.writeTag(fieldNumber, 4);
                    return;
                }
                writer.output.writeTag(fieldNumber, 4);
                ((UnknownFieldSetLite) obj).writeTo(writer);
                writer.output.writeTag(fieldNumber, 3);
                return;
            // Wire type 4 and the unused types 6 and 7 throw.
            case 4:
            default:
                throw new RuntimeException(ErrorMessages.invalidWireType());
            case 5:
                writer.writeFixed32(fieldNumber, ((Integer) obj).intValue());
                return;
        }
    }

    /**
     * Adds up each field's encoded size by wire type. For example, a varint field adds
     * computeVarint64Size of its number and value, while a group adds its tag size twice, once for
     * start and once for end, plus the nested set's size.
     */
    public int getSerializedSize() {
        int result;
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            int tag = this.tags[i3];
            int fieldNumber = WireFormat.getTagFieldNumber(tag);
            switch (tag & 7) {
                case 0:
                    result = SizeCalculator.computeVarint64Size(fieldNumber, ((Long) this.objects[i3]).longValue());
                    break;
                case 1:
                    result = SizeCalculator.computeFixed64Size(fieldNumber, ((Long) this.objects[i3]).longValue());
                    break;
                case 2:
                    result = SizeCalculator.computeBytesSize(fieldNumber, (ByteString) this.objects[i3]);
                    break;
                case 3:
                    // The group's size is added here, and continue skips the shared addition below
                    // so it is not counted twice.
                    i2 = (SizeCalculator.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSetLite) this.objects[i3]).getSerializedSize() + i2;
                    continue;
                case 4:
                default:
                    // An invalid wire type throws IllegalStateException here, while writeField
                    // throws RuntimeException for the same case.
                    throw new IllegalStateException(ErrorMessages.invalidWireType());
                case 5:
                    result = SizeCalculator.computeFixed32Size(fieldNumber, ((Integer) this.objects[i3]).intValue());
                    break;
            }
            i2 = result + i2;
        }
        this.memoizedSize = i2;
        return this.memoizedSize;
    }
}
