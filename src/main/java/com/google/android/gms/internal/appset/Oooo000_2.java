/*
 * Sends one remote request through the interface the client's Oooo0o returns, passing a zza built
 * from two nulls and an o000oOoO_2 that holds the stored options and the given task source.
 */
package com.google.android.gms.internal.appset;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.o0ooOOo_2;

public final class Oooo000_2 implements o0ooOOo_2 {
   public final o0OoOo0_2 OooO00o;

   public Oooo000_2(o0OoOo0_2 taskOptions) {
      this.OooO00o = taskOptions;
   }

   @Override
   public final void OooO00o(Object client, Object taskSource) throws RemoteException {
      o0OoOo0_2 taskOpts = this.OooO00o;
      // Both casts throw ClassCastException if another client or task-source type is passed in.
      com.google.android.gms.common.internal.OooO_2 appSetClient = (OooO0o_2)client;
      com.google.android.gms.tasks.Oooo000_2 taskSrc = (com.google.android.gms.tasks.Oooo000_2)taskSource;
      ((OooOO0O_2)appSetClient.Oooo0o()).o00OoO0(new com.google.android.gms.appset.zza(null, null), new o000oOoO_2(taskOpts, taskSrc));
   }
}
