package com.vellenor;

public final class PackageNameHook extends ProxyHandlerBase implements HookHandler {
   public static final PackageNameHook INSTANCE;

   static {
      PackageNameHook instance = new PackageNameHook();
      INSTANCE = instance;
   }

   public PackageNameHook() {
      super(4);
   }

   @Override
   public Object invoke(Object nativeRef, Object method, Object args, Object handler) {
      Object[] arguments = (Object[])args;
      TriFunction original = (TriFunction)handler;
      Object result;
      // Only null arguments fall back to the original method. An empty array would throw here.
      if (arguments != null) {
         result = arguments[0];
         String packageName;
         if (result instanceof String) {
            packageName = (String)result;
         } else {
            packageName = null;
         }

         String gamePackageName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
         result = PackageManagerHolder.INSTANCE.resolveName(packageName, gamePackageName);
      } else {
         result = original.apply(nativeRef, method, arguments);
      }

      return result;
   }
}
