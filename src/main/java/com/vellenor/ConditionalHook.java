package com.vellenor;

import java.lang.reflect.Method;

public final class ConditionalHook extends ProxyHandlerBase implements HookHandler {
   public static final ConditionalHook INSTANCE = new ConditionalHook();

   public ConditionalHook() {
      super(4);
   }

   /**
    * Below Android Q, the call goes ahead with sanitized arguments. On Q and later it is skipped
    * and returns null.
    */
   @Override
   public Object invoke(Object proxy, Object method, Object args, Object handler) {
      Method targetMethod = (Method)method;
      Object[] arguments = (Object[])args;
      TriFunction original = (TriFunction)handler;
      // The method is reported on every call, before the version check.
      HookWhitelists.reportMethod(targetMethod);
      Object result;
      if (AndroidVersionChecker.INSTANCE.isAtLeastQ()) {
         result = null;
      } else {
         ArgumentSanitizer.sanitize(arguments);
         result = original.apply(proxy, targetMethod, arguments);
      }

      return result;
   }
}
