/*
 * Remote call that carries an o0O0O00_2 and an ApiFeatureRequest. When run, it sends the request
 * through the client's OooOOO0_2 interface together with a new oo0o0Oo_2 callback.
 */
package com.google.android.gms.common.moduleinstall.internal;

import android.os.RemoteException;

/** Remote call that sends an {@link ApiFeatureRequest} to the bound service. */
public final class Oooo0_2 implements com.google.android.gms.common.api.internal.o0ooOOo_2 {

  public final o0O0O00_2 OooO00o;
  public final ApiFeatureRequest OooO0O0;

  public Oooo0_2(o0O0O00_2 completionSource, ApiFeatureRequest request) {
    this.OooO00o = completionSource;
    this.OooO0O0 = request;
  }

  @Override
  public final void OooO00o(
      Object apiClient, Object responseSignal) throws RemoteException {
    o000OOo_2 serviceBroker = (o000OOo_2) apiClient;

    // This source is not completed here; it is passed into the oo0o0Oo_2 callback along with
    // OooO00o.
    com.google.android.gms.tasks.Oooo000_2 taskCompletionSource =
        (com.google.android.gms.tasks.Oooo000_2) responseSignal;

    ((OooOOO0_2) serviceBroker.Oooo0o()).o00OoOOO(
        new oo0o0Oo_2(OooO00o, taskCompletionSource), OooO0O0);
  }
}
