/*
 * Reports whether the platform is API 33 or newer, or a preview build whose codename starts with
 * 'T'.
 */
package com.google.android.gms.internal.base;

import android.os.Build;

import androidx.annotation.ChecksSdkIntAtLeast;

final class Oooo0_2 {
   @ChecksSdkIntAtLeast(
      api = 33,
      codename = "Tiramisu"
   )
   public static boolean OooO00o() {
      // For example, SDK_INT 32 with codename "REL" gives false, while SDK_INT 32 with a codename
      // beginning 'T' gives true.
      return Build.VERSION.SDK_INT >= 33 || Build.VERSION.CODENAME.charAt(0) == 'T';
   }
}
