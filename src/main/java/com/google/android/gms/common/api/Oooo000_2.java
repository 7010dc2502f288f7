package com.google.android.gms.common.api;

import nullness.NonNull;
import keep.KeepAnnotation;

import com.google.android.gms.common.Feature;

/** Supplies an array of {@link Feature}s. */
public interface Oooo000_2 {

  /** Returns the features of this object. */
  @NonNull
  @KeepAnnotation
  Feature[] OooO00o();
}
