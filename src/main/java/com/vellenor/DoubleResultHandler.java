/*
 * Marker interface that fixes ProtobufLists.ProtobufList's element type to Double and adds no
 * members.
 */
package com.vellenor;

public interface DoubleResultHandler extends ProtobufLists.ProtobufList<Double> {
}
