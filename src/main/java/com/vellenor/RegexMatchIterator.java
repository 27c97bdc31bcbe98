package com.vellenor;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ranges.IntRange;

import kotlin.Pair;

/**
 * Iterates the ranges between the matches that the sequence's finder reports; the last range runs
 * to the end of the input. A positive length caps the number of ranges.
 */
public final class RegexMatchIterator implements Iterator<IntRange> {
    public final RegexMatchSequence sequence;
    // -1: not computed yet, 0: no more ranges, 1: nextItem holds a range.
    public int nextState = -1;
    public int currentStartIndex;
    public int nextSearchIndex;
    public IntRange nextItem;
    public int counter;

    public RegexMatchIterator(RegexMatchSequence sequence) {
        this.sequence = sequence;
        this.currentStartIndex = Math.max(0, Math.min(sequence.startIndex, sequence.input.length()));
        this.nextSearchIndex = currentStartIndex;
    }

    private void calcNext() {
        CharSequence input = sequence.input;
        if (nextSearchIndex < 0) {
            nextState = 0;
            nextItem = null;
            return;
        }
        Pair<Integer, Integer> match = null;
        if (!((sequence.length > 0 && ++counter >= sequence.length) || nextSearchIndex > input.length())) {
            match = sequence.nextMatchFinder.apply(input, nextSearchIndex);
        }
        if (match == null) {
            nextItem = new IntRange(currentStartIndex, input.length() - 1);
            nextSearchIndex = -1;
        } else {
            int index = match.getFirst();
            int length = match.getSecond();
            nextItem = new IntRange(currentStartIndex, index - 1);
            currentStartIndex = index + length;
            // An empty match moves the search on by one so that it cannot repeat.
            nextSearchIndex = currentStartIndex + (length == 0 ? 1 : 0);
        }
        nextState = 1;
    }

    @Override
    public boolean hasNext() {
        if (nextState == -1) {
            calcNext();
        }
        return nextState == 1;
    }

    @Override
    public IntRange next() {
        if (nextState == -1) {
            calcNext();
        }
        if (nextState == 0) {
            throw new NoSuchElementException();
        }
        IntRange result = nextItem;
        nextItem = null;
        nextState = -1;
        return result;
    }
}
