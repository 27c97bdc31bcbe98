package com.vellenor;

import android.os.IBinder;
import android.os.IInterface;

/**
 * A placeholder IInterface with no binder. asBinder always returns null.
 */
public final class NullInterface implements IInterface {
   public static final NullInterface INSTANCE = new NullInterface();

   public IBinder asBinder() {
      return null;
   }
}
