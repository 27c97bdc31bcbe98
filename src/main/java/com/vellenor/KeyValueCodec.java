/*
 * Encodes protobuf map entries: each entry is a nested message with the key as field 1 and the
 * value as field 2, typed by the wire types stored in the KeyValuePair.
 */
package com.vellenor;

import com.google.protobuf.WireFormat;
import java.io.IOException;

public class KeyValueCodec<K, V> {
  public final KeyValuePair<K, V> entry;

  public KeyValueCodec(WireFormat.FieldType keyType, K defaultKey, WireFormat.FieldType valueType, V defaultValue) {
      this.entry = new KeyValuePair<>(keyType, defaultKey, valueType, defaultValue);
  }

  public static <K, V> void writeTo(SizeCalculator output, KeyValuePair<K, V> pair, K key, V value) throws IOException {
      // Key is written before value, matching the field numbers 1 and 2 that computeSize counts.
      FieldCodec.writeElement(output, pair.keyType, 1, key);
      FieldCodec.writeElement(output, pair.valueType, 2, value);
  }

  /**
   * Total size is the tag for the field number, the length prefix and the entry body from
   * computeSize.
   */
  public int computeSizeWithTag(int fieldNumber, K key, V value) {
      // Example: a key and value encoding to 3 bytes each give a 6-byte body, a 1-byte length
      // prefix and a 1-byte tag for field numbers 1 to 15, so 8 bytes.
      return SizeCalculator.computeTagSize(fieldNumber) + SizeCalculator.computeLengthDelimitedFieldSize(computeSize(this.entry, key, value));
  }

  public static <K, V> int computeSize(KeyValuePair<K, V> pair, K key, V value) {
      // Must use the same field numbers and types as writeTo, or the computed size will not match
      // the bytes written.
      return FieldCodec.computeElementSize(pair.keyType, 1, key) + FieldCodec.computeElementSize(pair.valueType, 2, value);
  }

}
