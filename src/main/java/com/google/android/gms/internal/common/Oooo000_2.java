/*
 * Binder that acts as its own IInterface: the constructor registers it under the given descriptor,
 * so queryLocalInterface in the same process returns this object. Incoming transactions are routed
 * to oooo00o, which subclasses override and which by default handles nothing.
 */
package com.google.android.gms.internal.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class Oooo000_2 extends Binder implements IInterface {
   public Oooo000_2(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   public boolean oooo00o(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return false;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above the user range are system transactions handled by Binder first
      if (code > 16777215) {
         // For higher codes Binder's own handling runs first, oooo00o sees the code only if Binder
         // returns false, and no interface token is checked.
         return super.onTransact(code, data, reply, flags) ? true : oooo00o(code, data, reply, flags);
      } else {
         // enforceInterface throws SecurityException when the parcel's interface token differs
         // from this descriptor, so lower codes reach oooo00o only after the token matches.
         data.enforceInterface(this.getInterfaceDescriptor());
         return this.oooo00o(code, data, reply, flags);
      }
   }
}
