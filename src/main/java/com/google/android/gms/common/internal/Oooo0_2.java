package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import nullness.NonNull;

/**
 * Binder interface of a cancel token.
 */
public interface Oooo0_2 extends IInterface {

  /** Cancel. */
  void cancel() throws RemoteException;

  /** Base stub implementation of this interface. */
  public abstract class OooO00o_2 extends com.google.android.gms.internal.common.Oooo000_2
          implements Oooo0_2 {

    /** Construct the stub with the interface descriptor. */
    public OooO00o_2() {
      // This descriptor must equal the string asInterface queries for local lookup.
      super("com.google.android.gms.common.internal.ICancelToken");
    }

    /** Cast an IBinder object to this interface (generate a proxy if needed). */
    @NonNull
    public static Oooo0_2 asInterface(@NonNull IBinder iBinder) {
      // A null binder returns null, not a proxy.
      if (iBinder == null) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
      // A same-process binder is used directly without a proxy.
      if (iInterface instanceof Oooo0_2) {
        return (Oooo0_2) iInterface;
      }
      return new o00OOOO0(iBinder);
    }

    @Override
    public final boolean oooo00o(
            int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
      // Only code 2 cancels; other codes return false and do nothing.
      if (code != 2) {
        return false;
      }
      // Nothing is written to the reply.
      cancel();
      return true;
    }
  }

}
