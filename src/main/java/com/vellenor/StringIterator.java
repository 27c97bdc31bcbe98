/*
 * Read-only iterator over an UnmodifiableStringList's backing list: hasNext and next forward to an
 * iterator taken at construction, and remove always throws UnsupportedOperationException.
 */
package com.vellenor;

import java.util.Iterator;

public class StringIterator implements Iterator {
    public final UnmodifiableStringList owner;
    public Iterator<String> stringIterator;
    
    public StringIterator(UnmodifiableStringList owner) {
        this.owner = owner;
        this.stringIterator = owner.list.iterator();
    }
    
    @Override
    public boolean hasNext() {
        return this.stringIterator.hasNext();
    }
    
    @Override
    public Object next() {
        return this.stringIterator.next();
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
