/*
 * Sequence of IntRange matches over a character sequence. Each call to iterator() starts a new
 * RegexMatchIterator over this object, which carries the input, start index, length and next-match
 * finder.
 */
package com.vellenor;

import java.util.Iterator;

import kotlin.ranges.IntRange;

import kotlin.Pair;

public final class RegexMatchSequence implements IterableSource<IntRange> {

   public final CharSequence input;

   public final BinaryFunction<CharSequence, Integer, Pair<Integer, Integer>> nextMatchFinder;

   public final int startIndex;

   public final int length;

   public RegexMatchSequence(CharSequence input, int startIndex, int length, BinaryFunction<? super CharSequence, ? super Integer, Pair<Integer, Integer>> nextMatchFinder) {
      this.input = input;
      this.startIndex = startIndex;
      this.length = length;
      // The cast only narrows the generic wildcards to the field type; erasure means no check
      // happens at runtime.
      this.nextMatchFinder = (BinaryFunction<CharSequence, Integer, Pair<Integer, Integer>>) nextMatchFinder;
   }

   @Override
   public Iterator<IntRange> iterator() {
      return new RegexMatchIterator(this);
   }
}
