/*
 * Location-update call that, when run on a connected client, registers the stored LocationRequest
 * for the stored PendingIntent through the client's o00000.
 */
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

final class Oooo0_2 extends o00oO0o_2 {
   public final PendingIntent OooOo00;
   public final LocationRequest OooOo0;

   public Oooo0_2(o0ooOOo_2 builder, com.google.android.gms.common.api.OooOo00_2 client, PendingIntent pIntent, LocationRequest locationRequest) {
      super(client);
      this.OooOo00 = pIntent;
      this.OooOo0 = locationRequest;
   }

   @Override
   public final void OooOo0o(com.google.android.gms.common.api.OooO00o_2.OooO0O0_2 anyClient) throws RemoteException {
      // Casting throws ClassCastException for any other client type, and o0ooOOo_2.OooOOO0(this)
      // supplies the third argument from this call object.
      o00OO0OO locationClient = (o00OO0OO)anyClient;
      locationClient.o00000(this.OooOo00, this.OooOo0, o0ooOOo_2.OooOOO0(this));
   }
}
