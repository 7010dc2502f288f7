/*
 * Server-side stub for the ITileProviderDelegate interface: zzc turns an IBinder into an Oooo0_2,
 * and oooo00o decodes tile requests and answers them with the subclass's zzb.
 */
package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public abstract class Oooo000_2 extends o000oOoO_2 implements Oooo0_2 {
   public Oooo000_2() {
      super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
   }

   public static Oooo0_2 zzc(IBinder iBinder) {
      // A null binder yields null, a binder in this process whose local interface is an Oooo0_2 is
      // returned as it is, and any other binder is wrapped in an OooOo_2 proxy.
      if (iBinder == null) {
         return null;
      } else {
         IInterface tileProviderDelegate = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
         if (tileProviderDelegate instanceof Oooo0_2) {
            return (Oooo0_2)tileProviderDelegate;
         } else {
            OooOo_2 proxy = new OooOo_2(iBinder);
            return proxy;
         }
      }
   }

   @Override
   public final boolean oooo00o(int transactCode, Parcel in, Parcel out, int flags) throws RemoteException {
      if (transactCode == 1) {
         // Arguments are read in x, y, zoom order, which must match the order in which the caller
         // wrote them.
         int x = in.readInt();
         int y = in.readInt();
         int zoom = in.readInt();
         o0OoOo0_2.OooO0OO(in);
         Tile tile = this.zzb(x, y, zoom);
         // The status header is written before the tile, which may be null.
         out.writeNoException();
         o0OoOo0_2.OooO0o(out, tile);
         return true;
      } else {
         // Unknown codes return false, which the base onTransact passes back as unhandled.
         return false;
      }
   }
}
