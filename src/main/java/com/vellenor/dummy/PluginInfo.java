package com.vellenor.dummy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game process as the server knows it: its pid, process name and the game package it runs.
 */
public final class PluginInfo implements Parcelable {
    public static final Creator<PluginInfo> CREATOR = new Creator<PluginInfo>() {
        @Override
        public PluginInfo createFromParcel(Parcel parcel) {
            return new PluginInfo(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public PluginInfo[] newArray(int size) {
            return new PluginInfo[size];
        }
    };
    public final int pid;
    public final String processName;
    public final String packageName;

    public PluginInfo(int pid, String processName, String packageName) {
        this.pid = pid;
        this.processName = processName;
        this.packageName = packageName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(pid);
        parcel.writeString(processName);
        parcel.writeString(packageName);
    }
}
