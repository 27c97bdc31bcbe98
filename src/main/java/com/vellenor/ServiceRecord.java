package com.vellenor;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.ArrayMap;

import com.vellenor.dummy.PluginRequest;

import java.util.Iterator;

/**
 * Tracks the state of one running plugin service. Only the static fields are written to a Parcel,
 * not the bindings or the Service instance.
 */
public final class ServiceRecord extends Binder implements Parcelable {
   public static final String TAG = ServiceRecord.class.getSimpleName();
   public static final Creator<ServiceRecord> CREATOR = new ServiceRecordCreator();
   public final int appId;
   public int bindingCount;
   public final long createTime;
   public Service service;
   public final ComponentName componentName;
   public final ArrayMap<Intent.FilterComparison, IntentBinding> intentBindings;
   public long lastActiveTime;
   public boolean persistent;
   public final String processName;
   public final ServiceInfo serviceInfo;
   public boolean stopped;
   public int totalBindings;
   public final int userId;
   public boolean foreground;

   public ServiceRecord(ServiceInfo serviceInfo, ComponentName componentName, int userId, int appId, String processName, long createTime, long lastActiveTime, int totalBindings, boolean persistent) {
      super();
      this.serviceInfo = serviceInfo;
      this.componentName = componentName;
      this.userId = userId;
      this.appId = appId;
      this.processName = processName;
      this.createTime = createTime;
      this.lastActiveTime = lastActiveTime;
      this.totalBindings = totalBindings;
      this.persistent = persistent;
      this.intentBindings = new ArrayMap<>();
   }

   /**
    * A foreground service is also marked persistent, and leaving the foreground clears that mark.
    */
   public final void setForeground(boolean foreground) {
      this.foreground = foreground;
      this.persistent = foreground;
      this.updateLastActiveTime();
   }

   public final int getBindingCount() {
      return this.bindingCount;
   }

   /**
    * Sets the total to the number of binders across all intent bindings.
    */
   public final void recountBindings() {
      int count = 0;
      Iterator<IntentBinding> iterator = this.intentBindings.values().iterator();

      while(iterator.hasNext()) {
         count += iterator.next().binders.size();
      }

      this.totalBindings = count;
   }

   public final void updateLastActiveTime() {
      // Uses elapsedRealtime, so the value counts time spent in deep sleep and is not wall-clock
      // time.
      this.lastActiveTime = SystemClock.elapsedRealtime();
   }

   // The service is destroyed only when it is not in the foreground and no binding has clients.
   public final boolean tryStop(String reason, boolean force) {
      Iterator<IntentBinding> iterator = this.intentBindings.values().iterator();
      IntentBinding activeBinding = null;

      // The search stops at the first binding that still has clients.
      while(iterator.hasNext()) {
         IntentBinding binding = iterator.next();
         if (!binding.binders.isEmpty()) {
            activeBinding = binding;
            break;
         }
      }

      boolean shouldStop = true;
      if (this.foreground || activeBinding != null) {
         shouldStop = false;
      }

      // The controller is told even when the service is kept alive. The flag passed here says
      // whether the call is running on the main looper.
      ServiceController.INSTANCE.stopService(reason, null, this.serviceInfo, shouldStop, StringUtils.equalsSafe(Looper.myLooper(), Looper.getMainLooper()), force);
      if (shouldStop) {
         // onDestroy runs only after the controller has been notified.
         this.service.onDestroy();
      }

      return shouldStop;
   }

   /**
    * Returns null when the request's pluginInfo does not carry a binder.
    */
   public final IBinder getCommandBinder(PluginRequest request) {
      Object command = request.pluginInfo;
      if (!(command instanceof BinderCommandProxy)) {
         Logger.log(TAG, "command error", null, 4);
         return null;
      } else {
         return ((BinderCommandProxy)command).binder;
      }
   }

   public int describeContents() {
      return 0;
   }

   /**
    * The fields are written in the same order that CREATOR must read them back.
    */
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeParcelable(this.serviceInfo, flags);
      this.componentName.writeToParcel(parcel, 0);
      parcel.writeInt(this.userId);
      parcel.writeInt(this.appId);
      parcel.writeString(this.processName);
      parcel.writeLong(this.createTime);
      parcel.writeLong(this.lastActiveTime);
      parcel.writeInt(this.totalBindings);
      parcel.writeInt(this.persistent ? 1 : 0);
   }
}
