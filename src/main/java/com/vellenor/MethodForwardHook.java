package com.vellenor;

import java.lang.reflect.Method;

/**
 * Hands every call to the activity interceptor, along with the original-call handler.
 */
public final class MethodForwardHook extends ProxyHandlerBase implements HookHandler {
   public static final MethodForwardHook INSTANCE;

   static {
      MethodForwardHook instance = new MethodForwardHook();
      INSTANCE = instance;
   }

   public MethodForwardHook() {
      super(4);
   }

   @Override
   public Object invoke(Object nativeRef, Object method, Object args, Object handler) {
      return ActivityInterceptor.invokeActivityHook(nativeRef, (Method)method, (Object[])args, (TriFunction)handler);
   }
}
