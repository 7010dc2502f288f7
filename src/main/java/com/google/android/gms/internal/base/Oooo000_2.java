/*
 * Subclass of androidx.collection.OooOOOO_2 whose only change is fixing the superclass constructor
 * argument at 10.
 */
package com.google.android.gms.internal.base;

public final class Oooo000_2 extends androidx.collection.OooOOOO_2 {
   public Oooo000_2() {
      super(10);
   }
}
