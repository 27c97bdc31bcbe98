package com.vellenor;

/**
 * Gives access to the static "os" field of libcore.io.Libcore.
 */
public final class LibcoreRef extends BaseServiceRef {
   public static final LibcoreRef INSTANCE;
   public static final Callback<Object> osRef;

   static {
      LibcoreRef instance = new LibcoreRef();
      INSTANCE = instance;
      osRef = instance.findStaticField("os");
   }

   public LibcoreRef() {
      super("libcore.io.Libcore", false);
   }

   public final Callback<Object> getOsRef() {
      return osRef;
   }
}
