package com.vellenor;

import java.lang.reflect.Method;

/**
 * Hands every call to the activity interceptor, along with the original-call handler.
 */
public final class MethodForwardHook extends ProxyHandlerBase implements HookHandler {
   public static final MethodForwardHook INSTANCE = new MethodForwardHook();

   public MethodForwardHook() {
      super(4);
   }

   @Override
   public Object invoke(Object proxy, Object method, Object args, Object original) {
      return ActivityInterceptor.invokeActivityHook(proxy, (Method)method, (Object[])args, (TriFunction)original);
   }
}
