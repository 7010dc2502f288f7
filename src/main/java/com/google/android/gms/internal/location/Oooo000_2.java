/*
 * Location-update call that, when run on a connected client, registers the stored LocationRequest
 * together with an oo000o_2 wrapping the stored common.api.internal.Oooo0_2 object.
 */
package com.google.android.gms.internal.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

final class Oooo000_2 extends o00oO0o_2 {
   public final com.google.android.gms.common.api.internal.Oooo0_2 OooOo00;
   public final LocationRequest OooOo0;

   public Oooo000_2(o0ooOOo_2 callback, com.google.android.gms.common.api.OooOo00_2 client, com.google.android.gms.common.api.internal.Oooo0_2 googleApiClient, LocationRequest locationRequest) {
      super(client);
      this.OooOo00 = googleApiClient;
      this.OooOo0 = locationRequest;
   }

   @Override
   public final void OooOo0o(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 anyClient) throws RemoteException {
      // The cast throws ClassCastException if the client is not an o00OO0OO, and the third
      // argument comes from o0ooOOo_2.OooOOO0 applied to this call object.
      o00OO0OO locationClient = (o00OO0OO)anyClient;
      locationClient.o000000O(new oo000o_2(this.OooOo00), this.OooOo0, o0ooOOo_2.OooOOO0(this));
   }
}
