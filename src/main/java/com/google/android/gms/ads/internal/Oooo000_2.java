package com.google.android.gms.ads.internal;

import android.view.MotionEvent;
import android.view.View;

final class Oooo000_2 implements View.OnTouchListener {
    public final o00Oo0_2 OoooOO0;

    public Oooo000_2(o00Oo0_2 owner) {
        this.OoooOO0 = owner;
    }

    // Forwards the touch event when a receiver is present; never consumes it.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        o00Oo0_2 owner = this.OoooOO0;
        if (o00Oo0_2.o00OoO(owner) == null) {
            // Returning false on both paths lets the view handle the event as usual.
            return false;
        }
        o00Oo0_2.o00OoO(owner).OooO0Oo(motionEvent);
        return false;
    }
}
