package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflective handle used to call IPermissionManager.Stub.asInterface on a raw binder.
 */
public final class PermissionManagerStubRef extends BaseServiceRef {
   public static final PermissionManagerStubRef INSTANCE;
   public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod;

   static {
      PermissionManagerStubRef instance = new PermissionManagerStubRef();
      INSTANCE = instance;
      // Matched by a single IBinder parameter.
      asInterfaceMethod = instance.findStaticMethod("asInterface", IBinder.class);
   }

   public PermissionManagerStubRef() {
      super("android.permission.IPermissionManager$Stub", false);
   }

   public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
      return asInterfaceMethod;
   }
}
