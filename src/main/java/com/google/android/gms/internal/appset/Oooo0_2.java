/*
 * Factory that builds an OooO0o_2 client when the framework asks for one.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.o00O0O_2;

final class Oooo0_2 extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
   public Oooo0_2() {
   }

   @Override
   public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO0Oo(Context context, Looper looper, com.google.android.gms.common.internal.OooOO0_2 client, Object options, com.google.android.gms.common.api.internal.OooOO0_2 connectedListener, o00O0O_2 connectionFailedListener) {
      // The options must be of the no-options type
      com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0o_3 nullableOptions = (com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0o_3) options;
      // The cast options object is not forwarded, so only the context, looper, client argument and
      // the two listeners reach the new OooO0o_2, and any options value of the expected type
      // yields the same client.
      return new OooO0o_2(context, looper, client, connectedListener, connectionFailedListener);
   }
}
