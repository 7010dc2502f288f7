package com.google.android.gms.common.data;

import android.content.ContentValues;

import java.util.HashMap;

/**
 * A {@link DataHolder.OooO00o_2} implementation that is empty and does not allow adding any data. Both
 * adding methods throw {@link UnsupportedOperationException}.
 */
final class Oooo0_2 extends DataHolder.OooO00o_2 {

  /**
   * The name argument is never used; only the columns reach the parent builder.
   */
  public Oooo0_2(String[] columns, String name) {
    super(columns, null, null);
  }

  /**
   * Disabled method. Do not call this method.
   *
   * @throws UnsupportedOperationException Every time this method is called.
   */
  @Override
  public final DataHolder.OooO00o_2 OooO0OO(ContentValues contentValues) {
    // Rejects every row, so this builder never gains data.
    throw new UnsupportedOperationException("Cannot add data to empty builder");
  }

  /**
   * Disabled method. Do not call this method.
   *
   * @throws UnsupportedOperationException Every time this method is called.
   */
  @Override
  public final DataHolder.OooO00o_2 OooO0Oo(HashMap hashMap) {
    // Map input is rejected the same way as ContentValues.
    throw new UnsupportedOperationException("Cannot add data to empty builder");
  }
}
