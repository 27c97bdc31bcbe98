package com.vellenor.dummy;

import android.content.IntentFilter;
import android.os.Parcel;

/**
 * One of a provider's intent filters, linked back to its component.
 */
public final class ProviderIntentRecord {
    public final IntentFilter filter;
    public ProviderRecord provider;

    public ProviderIntentRecord(IntentFilter filter) {
        this.filter = filter;
    }

    public ProviderIntentRecord(Parcel parcel) {
        this.filter = IntentFilter.CREATOR.createFromParcel(parcel);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        filter.writeToParcel(parcel, flags);
    }

    public void bindProvider(ProviderRecord provider) {
        this.provider = provider;
    }
}
