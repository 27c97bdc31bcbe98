package com.vellenor;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Steps from start to end inclusive; a step of zero or less counts down.
 */
public final class RangeIterator implements Iterator, KMappedMarker {

    public final int end;
    public int next;
    public final int step;
    public boolean hasMore;

    public RangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        final int currentStep = this.step;
        boolean hasElements = false;
        // The range is empty when start is already past end in the direction of travel.
        if (currentStep <= 0) {
            if (start >= end) {
                hasElements = true;
            }
        } else {
            if (start <= end) {
                hasElements = true;
            }
        }
        this.hasMore = hasElements;
        // An empty range parks at end, so that nextInt() throws at once.
        this.next = this.hasMore ? start : this.end;
    }

    public int nextInt() {
        final int n = this.next;
        // The last value is the one a further step would carry past end (a step of zero does not
        // move, so start is the only value); e.g. start 0, end 5, step 2 gives 0, 2, 4.
        final long after = (long) n + this.step;
        if (this.step > 0 ? after > this.end : (after < this.end || this.step == 0)) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.next = this.step + n;
        }
        return n;
    }

    public boolean hasNext() {
        return this.hasMore;
    }

    public Object next() {
        return nextInt();
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
