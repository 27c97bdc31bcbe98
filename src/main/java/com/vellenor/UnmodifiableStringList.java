package com.vellenor;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only view over a ProtoList.
 */
@SuppressWarnings("rawtypes")
public class UnmodifiableStringList extends AbstractList implements ProtoList, RandomAccess {
    public final ProtoList list;

    public UnmodifiableStringList(ProtoList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Iterator iterator() {
        return new StringIterator(this);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new StringListIteratorAdapter(this, index);
    }

    @Override
    public List<?> getUnmodifiableView() {
        return list.getUnmodifiableView();
    }

    @Override
    public ProtoList makeImmutable() {
        return this;
    }

    @Override
    public void addByteString(ByteString value) {
        throw new UnsupportedOperationException();
    }
}
