package com.vellenor;

import java.lang.reflect.Method;

/**
 * Sends each call to the given DelegateInvoker, along with the handler for the original call.
 */
public final class DelegateInvokerHook extends ProxyHandlerBase implements HookHandler {
   public final DelegateInvoker delegate;

   public DelegateInvokerHook(DelegateInvoker delegate) {
      super(4);
      this.delegate = delegate;
   }

   @Override
   public Object invoke(Object proxy, Object method, Object args, Object original) {
      return DelegateInvoker.invoke(this.delegate, proxy, (Method)method, (Object[])args, (TriFunction)original);
   }
}
