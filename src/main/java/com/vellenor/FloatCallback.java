/*
 * Marker interface that fixes the element type of a ProtobufList to Float.
 */
package com.vellenor;

public interface FloatCallback extends ProtobufLists.ProtobufList<Float> {
}
