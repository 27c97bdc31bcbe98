package com.vellenor;

/**
 * Sanitizes the argument array in place before the call. It returns UnitValue rather than a
 * result.
 */
public final class ArrayCheckHook extends ProxyHandlerBase implements TriFunction {
   public static final ArrayCheckHook INSTANCE = new ArrayCheckHook();

   public ArrayCheckHook() {
      super(3);
   }

   @Override
   public Object apply(Object proxy, Object method, Object args) {
      Object[] arguments = (Object[])args;
      ArgumentSanitizer.sanitize(arguments);
      // A second pass over the arguments, starting at index 1.
      ArgumentSanitizer.sanitizeFrom(arguments, 1);
      return UnitValue.INSTANCE;
   }
}
