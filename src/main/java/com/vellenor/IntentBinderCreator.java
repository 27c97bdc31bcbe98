package com.vellenor;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a binder, an intent and a string in that order; the writer must use the same order.
 */
public final class IntentBinderCreator implements Parcelable.Creator {
    public IntentBinderCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new BinderIntentInfo(in.readStrongBinder(), (Intent) in.readParcelable(BinderIntentInfo.class.getClassLoader()), in.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new BinderIntentInfo[size];
    }
}
