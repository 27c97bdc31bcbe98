package com.vellenor;

/**
 * Reports the position of a lone surrogate and the length of the input.
 */
public class UnpairedSurrogateException extends IllegalArgumentException {
   public UnpairedSurrogateException(int index, int length) {
      super("Unpaired surrogate at index " + index + " of " + length);
   }
}
