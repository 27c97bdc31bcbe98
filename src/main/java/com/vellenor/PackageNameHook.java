package com.vellenor;

public final class PackageNameHook extends ProxyHandlerBase implements HookHandler {
   public static final PackageNameHook INSTANCE = new PackageNameHook();

   public PackageNameHook() {
      super(4);
   }

   @Override
   public Object invoke(Object proxy, Object method, Object args, Object handler) {
      Object[] arguments = (Object[])args;
      TriFunction original = (TriFunction)handler;
      Object result;
      // Only null arguments fall back to the original method. An empty array would throw here.
      if (arguments != null) {
         Object first = arguments[0];
         String permissionName;
         if (first instanceof String) {
            permissionName = (String)first;
         } else {
            permissionName = null;
         }

         String gamePackageName = PhantomSdk.INSTANCE.getPhantomRuntime().getGamePackageName();
         result = PackageManagerHolder.INSTANCE.checkPermission(permissionName, gamePackageName);
      } else {
         result = original.apply(proxy, method, arguments);
      }

      return result;
   }
}
