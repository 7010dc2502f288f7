package com.google.android.gms.common.api;

import nullness.NonNull;

/**
 * Subclasses must implement both methods, and OooOO0O must never return null.
 */
public abstract class Oooo0_2<R extends o00oO0o_2> extends o000oOoO_2<R> {

  public abstract  boolean OooOO0o();

  /** Returns a value of the result type {@code R}. */
  @NonNull
  public abstract R OooOO0O();


}
