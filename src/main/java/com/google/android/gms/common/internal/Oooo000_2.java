package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import nullness.NonNull;

/**
 * Binder interface that supplies an {@link Account}.
 */
public interface Oooo000_2 extends IInterface {

  /** Retrieve the Account. */
  @NonNull
  Account zzb() throws RemoteException;

  /** Base stub implementation of this interface. */
  public abstract class OooO00o_2 extends com.google.android.gms.internal.common.Oooo000_2
          implements Oooo000_2 {

    /** Construct the stub with the interface descriptor. */
    public OooO00o_2() {
      // This descriptor must equal the string asInterface queries, or same-process lookup fails.
      super("com.google.android.gms.common.internal.IAccountAccessor");
    }

    /**
     * Cast an IBinder object into this interface, generating a
     * proxy if needed.
     */
    @NonNull
    public static Oooo000_2 asInterface(@NonNull IBinder iBinder) {
      // A null binder returns null, not a proxy.
      if (iBinder == null) {
        return null;
      }
      IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
      // A same-process binder already implements the interface, so its object is used directly
      // without a proxy.
      if (iInterface instanceof Oooo000_2) {
        return (Oooo000_2) iInterface;
      }
      return new o0o0Oo(iBinder);
    }

    @Override
    public final boolean oooo00o(
            int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
      // Only transaction code 2 is handled; any other code returns false, meaning not handled.
      if (code != 2) {
        return false;
      }
      Account account = zzb();
      // The no-exception header is written before the account, the order the reply must be read
      // in.
      reply.writeNoException();
      com.google.android.gms.internal.common.Oooo0_2.OooO0o0(reply, account);
      return true;
    }
  }

}
