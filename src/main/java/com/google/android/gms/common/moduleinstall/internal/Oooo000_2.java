/*
 * Continuation that turns a shared AtomicReference into a task. If the reference holds a
 * ModuleInstallResponse, the task succeeds with it; otherwise it fails with an OooO0O0_2 built
 * from Status.Ooooo0o.
 */
package com.google.android.gms.common.moduleinstall.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

import java.util.concurrent.atomic.AtomicReference;

/** Yields the stored response when present, otherwise a failure carrying a {@link Status}. */
public final class Oooo000_2 implements com.google.android.gms.tasks.OooOo00_2 {

  public final AtomicReference OooO00o;

  public Oooo000_2(AtomicReference reference) {
    this.OooO00o = reference;
  }

  @Override
  public final com.google.android.gms.tasks.OooOo_2 OooO00o(Object task) {
    // The incoming task is not read; only the current content of the reference decides the
    // outcome.
    return OooO00o.get() != null
        ? com.google.android.gms.tasks.o000oOoO_2.OooO0oO((ModuleInstallResponse) OooO00o.get())
        : com.google.android.gms.tasks.o000oOoO_2.OooO0o(
            new com.google.android.gms.common.api.OooO0O0_2(Status.Ooooo0o));
  }
}
