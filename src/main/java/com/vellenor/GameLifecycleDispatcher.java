package com.vellenor;

import com.vellenor.export.external.ipt.IPTGameLifecycle;
import com.vellenor.dummy.GameLifecycleStub;

import java.util.Iterator;

/**
 * Relays game lifecycle events from the binder stub to every registered IPTGameLifecycle listener,
 * in the order they are held.
 */
public final class GameLifecycleDispatcher extends GameLifecycleStub {
   public final GameLifecycleManager listenerHolder;

   public GameLifecycleDispatcher(GameLifecycleManager manager) {
      super();
      this.listenerHolder = manager;
   }

   /**
    * A listener that throws stops delivery to the listeners after it.
    */
   public void onEnterBackground(String name) {
      Logger.info(this.listenerHolder.tag, "onEnterBackground: " + name, null, 4);
      Iterator iterator = this.listenerHolder.lifecycles.iterator();

      while(iterator.hasNext()) {
         ((IPTGameLifecycle)iterator.next()).onEnterBackground(name);
      }

   }

   public void onEnterForeground(String name) {
      Logger.info(this.listenerHolder.tag, "onEnterForeground: " + name, null, 4);
      Iterator iterator = this.listenerHolder.lifecycles.iterator();

      while(iterator.hasNext()) {
         ((IPTGameLifecycle)iterator.next()).onEnterForeground(name);
      }

   }

   public void onExit(String name) {
      Logger.info(this.listenerHolder.tag, "onExit, " + name, null, 4);
      Iterator iterator = this.listenerHolder.lifecycles.iterator();

      while(iterator.hasNext()) {
         ((IPTGameLifecycle)iterator.next()).onExit(name);
      }

   }

   public void onLaunch(String name) {
      Logger.info(this.listenerHolder.tag, "onLaunch: " + name, null, 4);
      Iterator iterator = this.listenerHolder.lifecycles.iterator();

      while(iterator.hasNext()) {
         ((IPTGameLifecycle)iterator.next()).onLaunch(name);
      }

   }
}
