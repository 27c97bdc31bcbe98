package com.vellenor;

import android.content.pm.ProviderInfo;
import android.os.IInterface;

/**
 * Reflective access to the provider, info and waitProcessStart fields of ContentProviderHolder
 * nested in IActivityManager.
 */
public final class ContentProviderHolderRef extends BaseServiceRef {
   public static final ContentProviderHolderRef INSTANCE;
   public static final FieldAccessor2<ProviderInfo> infoRef;
   public static final FieldAccessor2<IInterface> providerRef;
   public static final FieldAccessor2<Boolean> waitProcessStartRef;

   static {
      // INSTANCE is assigned before the fields are looked up, so that the lookups run against the
      // same reflector.
      ContentProviderHolderRef instance = new ContentProviderHolderRef();
      INSTANCE = instance;
      providerRef = instance.reflect.findField("provider");
      infoRef = instance.reflect.findField("info");
      waitProcessStartRef = instance.reflect.findField("waitProcessStart");
   }

   public ContentProviderHolderRef() {
      super("android.app.IActivityManager$ContentProviderHolder", false);
   }

   public final FieldAccessor2<ProviderInfo> getInfoRef() {
      return infoRef;
   }

   public final FieldAccessor2<IInterface> getProviderRef() {
      return providerRef;
   }

   public final FieldAccessor2<Boolean> getWaitProcessStartRef() {
      return waitProcessStartRef;
   }
}
