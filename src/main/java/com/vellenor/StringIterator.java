package com.vellenor;

import java.util.Iterator;

/**
 * Read-only iterator over the owner's strings. remove always throws UnsupportedOperationException.
 */
public class StringIterator implements Iterator {
    public final StringCollection owner;
    public Iterator<String> stringIterator;
    
    public StringIterator(StringCollection stringCollection) {
        this.owner = stringCollection;
        this.stringIterator = stringCollection.strings.iterator();
    }
    
    @Override
    public boolean hasNext() {
        return this.stringIterator.hasNext();
    }
    
    @Override
    public Object next() {
        return (String) this.stringIterator.next();
    }
    
    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
