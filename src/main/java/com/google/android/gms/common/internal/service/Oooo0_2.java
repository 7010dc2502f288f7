/*
 * Wraps one TelemetryData value as a remote call. When run, it casts the client to o00O0O_2, sends
 * the data through its service interface, then completes the task source.
 */
package com.google.android.gms.common.internal.service;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/** Remote call that passes {@link TelemetryData} to the bound service. */
public final class Oooo0_2 implements com.google.android.gms.common.api.internal.o0ooOOo_2 {

  public final TelemetryData OooO00o;

  public Oooo0_2(TelemetryData telemetryData) {
    this.OooO00o = telemetryData;
  }

  @Override
  public final void OooO00o(Object apiClient, Object source) throws RemoteException {
    TelemetryData telemetryData = this.OooO00o;
    o00O0O_2 serviceBroker = (o00O0O_2) apiClient;
    com.google.android.gms.tasks.Oooo000_2 taskSource = (com.google.android.gms.tasks.Oooo000_2) source;

    ((OooOOOO_2) serviceBroker.Oooo0o()).o00OoO(telemetryData);

    // Completes the task with a null result only after the send returns; a RemoteException thrown
    // by the send skips this step.
    taskSource.OooO0OO(null);
  }
}
