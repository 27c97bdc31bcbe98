/*
 * Marker interface that fixes ProtobufLists.ProtobufList to Integer elements and adds no members.
 */
package com.vellenor;

public interface IntegerCallback extends ProtobufLists.ProtobufList<Integer> {
}
