/*
 * Singleton AbHandler that answers only the "service" method, with the bundle fetched from
 * EventTracker, and returns null for any other or null method name.
 */
package com.vellenor;

import android.os.Bundle;

/**
 * Returns the service bundle for the "service" method.
 */
public final class ServiceBundleProvider implements AbHandler {
   public static final com.vellenor.ServiceBundleProvider INSTANCE;
   
   @Override
   public Bundle handle(String method, Bundle args) {
      if (method != null) {
         if (method.equals("service")) {
            return EventTracker.instance.fetchServiceBundle();
         }
      }
   
      return null;
   }
   
   static {
      INSTANCE = new ServiceBundleProvider();
   }
}
