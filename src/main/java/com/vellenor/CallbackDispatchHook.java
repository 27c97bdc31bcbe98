package com.vellenor;

/**
 * Passes the call arguments to the current intent blocklist, which may change them in place, and
 * returns UnitValue.
 */
public final class CallbackDispatchHook extends ProxyHandlerBase implements TriFunction {
   public static final CallbackDispatchHook INSTANCE = new CallbackDispatchHook();

   public CallbackDispatchHook() {
      super(3);
   }

   @Override
   public Object apply(Object proxy, Object method, Object args) {
      IntentBlocklist.INSTANCE.get().handleQueryArgs((Object[])args);
      return UnitValue.INSTANCE;
   }
}
