package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Reflective handle used to call ISessionManager.Stub.asInterface on a raw binder.
 */
public final class SessionManagerStubRef extends BaseServiceRef {
   public static final SessionManagerStubRef INSTANCE;
   public static final EasyReflect.ReflectMethod<IInterface> asInterfaceMethod;

   static {
      SessionManagerStubRef instance = new SessionManagerStubRef();
      INSTANCE = instance;
      // Matched by a single IBinder parameter.
      asInterfaceMethod = instance.findStaticMethod("asInterface", IBinder.class);
   }

   public SessionManagerStubRef() {
      super("android.media.session.ISessionManager$Stub", false);
   }

   public final EasyReflect.ReflectMethod<IInterface> getAsInterfaceMethod() {
      return asInterfaceMethod;
   }
}
