package com.google.android.gms.common.internal.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Proxy for the common service binder interface. */
public final class Oooo000_2 extends com.google.android.gms.internal.base.OooO00o_2 implements IInterface {

  public Oooo000_2(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.common.internal.service.ICommonService");
  }


  /** Writes the argument into a parcel and sends it as transaction 1. */
  public final void o00OoO(OooOo_2 callback) throws RemoteException {
    // The callback is written into the parcel from oooo00o and sent as transaction 1, which must
    // match the service side.
    Parcel parcel = oooo00o();
    com.google.android.gms.internal.base.OooO0OO_2.OooO0o0(parcel, callback);
    o00OoO0o(1, parcel);
  }
}
