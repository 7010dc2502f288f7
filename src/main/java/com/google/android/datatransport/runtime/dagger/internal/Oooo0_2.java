/*
 * Supplies a shared no-op members injector: the single enum constant is cast to whatever type the
 * caller asks for, and injecting only passes the instance and a null-reference message to
 * o0OoOo0_2.OooO0OO.
 */
package com.google.android.datatransport.runtime.dagger.internal;

public final class Oooo0_2 {
  private Oooo0_2() {}

  public static <T> Oooo00O.OooOOO0_2<T> OooO00o() {
    // The cast cannot fail at run time, because the constant accepts any Object.
    @SuppressWarnings("unchecked") // safe contravariant cast
        Oooo00O.OooOOO0_2<T> noOp = (Oooo00O.OooOOO0_2<T>) OooO00o_2.INSTANCE;
    return noOp;
  }

  public enum OooO00o_2 implements Oooo00O.OooOOO0_2<Object> {
    INSTANCE;
    @Override public void injectMembers(Object instance) {
      o0OoOo0_2.OooO0OO(instance, "Cannot inject members into a null reference");
    }
  }
}
