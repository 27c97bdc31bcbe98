package com.vellenor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
   public static final SchemaRegistry INSTANCE = new SchemaRegistry();
   public final ConcurrentMap<Class<?>, Schema<?>> schemaCache = new ConcurrentHashMap<>();
   public final Marker schemaFactory = new MessageSchemaFactory();

   /**
    * Each message class gets a schema that is built once and then cached.
    */
   public final <T> Schema<T> schemaFor(Class<T> messageType) {
      ProtobufLists.checkNotNull(messageType, "messageType");
      Schema cached = (Schema)this.schemaCache.get(messageType);
      Schema result = cached;
      if (cached == null) {
         result = ((MessageSchemaFactory)this.schemaFactory).schemaFor(messageType);
         ProtobufLists.checkNotNull(messageType, "messageType");
         ProtobufLists.checkNotNull(result, "schema");
         // If two threads race to build a schema, putIfAbsent keeps the first one stored, and both
         // callers return that same instance.
         cached = (Schema)this.schemaCache.putIfAbsent(messageType, result);
         if (cached != null) {
            result = cached;
         }
      }

      return result;
   }

   public final <T> Schema<T> schemaFor(T message) {
      // Looks up by the runtime class of the message, so a null message throws
      // NullPointerException.
      return this.schemaFor((Class<T>) message.getClass());
   }
}
