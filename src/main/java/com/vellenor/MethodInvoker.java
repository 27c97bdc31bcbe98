package com.vellenor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Wraps a reflected method. Static methods are invoked on the wrapped class and ignore the target
 * argument.
 */
public final class MethodInvoker<T> {
   public final Method method;
   public final boolean isStatic;
   public final EasyReflect receiver;

   public MethodInvoker(Method method, EasyReflect receiver) {
      this.method = method;
      this.receiver = receiver;
      this.isStatic = Modifier.isStatic(this.method.getModifiers());
   }

   /**
    * Any failure, including an exception thrown by the method itself, is logged and turns into a
    * null result.
    */
   public final T invoke(Object target, Object... args) {
      try {
         Object result;
         if (this.isStatic) {
            result = this.method.invoke(this.receiver.clazz, Arrays.copyOf(args, args.length));
         } else {
            // Checks that the target fits the wrapped class before the instance call is made.
            EasyReflect.checkInstance(this.receiver, target);
            result = this.method.invoke(target, Arrays.copyOf(args, args.length));
         }

         return (T)result;
      } catch (Exception e) {
         Logger.logException(e);
         return null;
      }
   }

   /**
    * Like invoke, but the method's own exception is rethrown unwrapped. Reflection failures still
    * return null.
    */
   public final T invokeThrowing(Object target, Object... args) {
      try {
         Object result;
         if (this.isStatic) {
            result = this.method.invoke(this.receiver.clazz, Arrays.copyOf(args, args.length));
         } else {
            EasyReflect.checkInstance(this.receiver, target);
            result = this.method.invoke(target, Arrays.copyOf(args, args.length));
         }

         return (T)result;
      } catch (InvocationTargetException e) {
         Logger.logException(e);
         throw sneakyThrow(e.getTargetException());
      } catch (Exception e) {
         Logger.logException(e);
         return null;
      }
   }

   // Rethrows the invoked method's own exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E)thrown;
   }
}
