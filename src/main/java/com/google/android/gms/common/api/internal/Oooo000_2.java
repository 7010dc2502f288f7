package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;

import nullness.NonNull;
import nullness.Nullable;
import keep.KeepAnnotation;

/**
 * Every member is kept by annotation.
 */
@KeepAnnotation
public interface Oooo000_2 {

  /**
   * Stores the callback under name; OooO0o looks it up later by the same name and its type.
   */
  @KeepAnnotation
  void OooO0OO(@NonNull String name, @NonNull LifecycleCallback callback);

  /** Returns a callback of the given type for the given key, or null. */
  @Nullable
  @KeepAnnotation
  <T extends LifecycleCallback> T OooO0o(@NonNull String name, @NonNull Class<T> type);


  /** Returns the activity; may be null. */
  @Nullable
  @KeepAnnotation
  Activity OooO0oo();

  @KeepAnnotation
  boolean OooOOO0();

  @KeepAnnotation
  boolean OooO0O0();

  /** Start an activity. */
  @KeepAnnotation
  void startActivityForResult(@NonNull Intent intent, int requestCode);
}
