package com.vellenor;

/**
 * Reads the static "icon" id from the internal R.id class.
 */
public final class ResourceIdRef extends BaseServiceRef {
   public static final ResourceIdRef INSTANCE;
   public static final Callback<Integer> iconRef;

   static {
      ResourceIdRef instance = new ResourceIdRef();
      INSTANCE = instance;
      iconRef = instance.findStaticField("icon");
   }

   public ResourceIdRef() {
      super("com.android.internal.R$id", false);
   }

   public final Callback<Integer> getIconRef() {
      return iconRef;
   }
}
