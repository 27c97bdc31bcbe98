package com.vellenor;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.CharProgressionIterator;

/**
 * Character range with a nonzero step; last is adjusted to the final element that is actually
 * reached.
 */
public abstract class CharProgression implements Iterable<Character>, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char first, char last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // MIN_VALUE is rejected because negating it overflows.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        // Example: 'a' to 'e' with step 3 gives a last element of 'd'.
        this.last = (char) ArgumentSanitizer.getProgressionLastElement(first, last, step);
        this.step = step;
    }

    @Override
    public Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
