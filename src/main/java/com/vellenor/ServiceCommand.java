package com.vellenor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The command that asks a game's stub service to stop the game's services.
 */
public final class ServiceCommand implements Parcelable {
    public static final String STOP = "stop";
    public static final Creator<ServiceCommand> CREATOR = new Creator<ServiceCommand>() {
        @Override
        public ServiceCommand createFromParcel(Parcel parcel) {
            return new ServiceCommand(parcel.readString());
        }

        @Override
        public ServiceCommand[] newArray(int size) {
            return new ServiceCommand[size];
        }
    };
    public final String action;

    public ServiceCommand() {
        this(STOP);
    }

    private ServiceCommand(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(action);
    }
}
