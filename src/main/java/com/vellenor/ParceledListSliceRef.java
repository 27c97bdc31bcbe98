package com.vellenor;

import android.os.Parcelable;

import java.util.List;

/**
 * Reflective access to ParceledListSlice, through its List constructor and its getList method.
 */
public final class ParceledListSliceRef extends BaseServiceRef {
   public static final ConstructorHandle<Parcelable> constructorRef;
   public static final ParceledListSliceRef INSTANCE;
   public static final MethodInvoker<List<Object>> getListRef;

   static {
      ParceledListSliceRef instance = new ParceledListSliceRef();
      INSTANCE = instance;
      // The constructor is matched by exactly one List parameter.
      constructorRef = instance.reflect.findConstructor(List.class);
      // Matches only a getList method that takes no parameters.
      getListRef = instance.method("getList");
   }

   public ParceledListSliceRef() {
      super("android.content.pm.ParceledListSlice", false);
   }

   public final ConstructorHandle<Parcelable> getConstructorRef() {
      return constructorRef;
   }

   public final MethodInvoker<List<Object>> getListMethodRef() {
      return getListRef;
   }
}
