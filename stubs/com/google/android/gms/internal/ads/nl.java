// Stand-in for the ads SDK's binder plumbing: the item that a rewarded video grants.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class nl implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
