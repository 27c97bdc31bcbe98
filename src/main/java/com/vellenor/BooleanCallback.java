package com.vellenor;

public interface BooleanCallback extends ProtobufLists.ProtobufList<Boolean> {
}
