/*
 * Five-argument callback that reports the results of a reflection check as one telemetry event. It
 * unboxes its arguments, builds a mapped and filtered list from the invokers EasyReflect returns
 * for the Field class, and sends all values as a string-keyed map rendered with toString. It keeps
 * no state, so the single shared INSTANCE serves every call.
 */
package com.vellenor;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Pair;

/**
 * Reports the reflection check results as the "reflectCheckTest3" event.
 */
public final class ReflectCheckTest extends ProxyHandlerBase<UnitValue> implements Invoker5<Boolean, Integer, Boolean, Integer, Integer, UnitValue>, kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, UnitValue> {
   public static final com.vellenor.ReflectCheckTest INSTANCE;
   
   @Override
   public UnitValue invoke(Object canReflectCheckArg, Object testFieldValueArg, Object hasCallbackArg, Object nativeOffsetArg, Object offsetToFindArg) {
      // Arguments arrive boxed; the numeric ones go through Number, so any boxed numeric type is
      // accepted, while the flags must be Booleans or the cast throws ClassCastException.
      boolean canReflectCheck = (Boolean) canReflectCheckArg;
      int testFieldValue = ((Number) testFieldValueArg).intValue();
      
      boolean hasCallback = (Boolean) hasCallbackArg;
      int nativeOffset = ((Number) nativeOffsetArg).intValue();
      int offsetToFind = ((Number) offsetToFindArg).intValue();
      List<MethodInvoker<Object>> invokers = EasyReflect.helper.wrapClassAndObject(Field.class, null).getAll();
      
      // Each invoker is mapped by InvokerTransform and then filtered by InvokerFilter; the
      // collected list's toString becomes the setMethods value below.
      IterableSource mapped = ArgumentSanitizer.mapSequence(new IterableWrapper(invokers), InvokerTransform.INSTANCE);
      InvokerFilter filter = InvokerFilter.INSTANCE;
      List members = ArgumentSanitizer.toList(new FilteredSequence(mapped, true, filter));
      Pair[] fields = 
               new Pair[]{ArgumentSanitizer.pairOf("canReflectCheck", String.valueOf(canReflectCheck)), ArgumentSanitizer.pairOf("testFieldValue", String.valueOf(testFieldValue)), ArgumentSanitizer.pairOf("hasCallback", String.valueOf(hasCallback)), ArgumentSanitizer.pairOf("nativeOffset", String.valueOf(nativeOffset)), ArgumentSanitizer.pairOf("offsetToFind", String.valueOf(offsetToFind)), ArgumentSanitizer.pairOf("setMethods", members.toString())};
      
      // Every value was turned into a string first, so the whole map renders as one text payload
      // under the reflectCheckTest3 event name.
      EventTracker.reportGameFix$default(EventTracker.instance, "reflectCheckTest3", ArgumentSanitizer.mapOf(fields).toString(), null, false, 12);
      return UnitValue.INSTANCE;
   }
   
   static {
      INSTANCE = new ReflectCheckTest();
   }
   
   public ReflectCheckTest() {
      super(5);
   }
}
