package com.vellenor;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

/**
 * An intent's categories as a read-only set over an array, for IntentFilter.match while resolving.
 */
public final class IntentMatch extends AbstractSet<String> {
    private final String[] contents;

    public IntentMatch(String[] contents) {
        this.contents = contents;
    }

    @Override
    public Iterator<String> iterator() {
        return Arrays.asList(contents).iterator();
    }

    @Override
    public int size() {
        return contents.length;
    }
}
