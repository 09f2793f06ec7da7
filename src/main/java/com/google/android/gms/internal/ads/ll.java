/*
 * Implements il by packing each call's arguments into a Parcel and handing it, with a fixed code,
 * to O(). The IBinder and an interface descriptor string go to the af0 constructor. Each method
 * takes its parcel from D(), writes any IObjectWrapper with cf0.c, and writes any Bundle or nl
 * with cf0.d. The twelve methods use the codes 1 to 12, each once.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ll extends af0 implements il {
  ll(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }
  
  @Override
  public final void G1(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(6, parcel);
  }
  
  @Override
  public final void Q4(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(10, parcel);
  }
  
  @Override
  public final void U5(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(3, parcel);
  }
  
  @Override
  public final void V2(IObjectWrapper wrapper, int i) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    // The int follows the wrapper. A Parcel is read back in the order it was written, so swapping
    // these two writes changes what the receiving side gets.
    parcel.writeInt(i);
    O(9, parcel);
  }
  
  @Override
  public final void d6(IObjectWrapper wrapper, nl item) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    // This is the only method that writes two objects: cf0.c for the wrapper, then cf0.d for item.
    cf0.d(parcel, item);
    O(7, parcel);
  }
  
  @Override
  public final void k1(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(1, parcel);
  }
  
  @Override
  public final void p5(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(11, parcel);
  }
  
  @Override
  public final void p6(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(8, parcel);
  }
  
  @Override
  public final void t3(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(5, parcel);
  }
  
  @Override
  public final void u1(IObjectWrapper wrapper, int i) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    parcel.writeInt(i);
    O(2, parcel);
  }
  
  @Override
  public final void w(Bundle bundle) {
    Parcel parcel = D();
    cf0.d(parcel, bundle);
    O(12, parcel);
  }
  
  @Override
  public final void z4(IObjectWrapper wrapper) {
    Parcel parcel = D();
    cf0.c(parcel, wrapper);
    O(4, parcel);
  }
}
