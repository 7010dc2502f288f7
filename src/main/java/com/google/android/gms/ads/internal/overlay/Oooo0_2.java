/*
 * Runnable that, when run, sets the given drawable as the background of the window reached through
 * the owner's OooO0OO.OoooOO0 field.
 */
package com.google.android.gms.ads.internal.overlay;

import android.graphics.drawable.Drawable;

public final class Oooo0_2 implements Runnable {
    public final o0OoOo0_2 OoooOO0;
    public final Drawable o000oOoO;

    public Oooo0_2(o0OoOo0_2 owner, Drawable drawable) {
        this.OoooOO0 = owner;
        this.o000oOoO = drawable;
    }

    @Override
    public final void run() {
        o0OoOo0_2 owner = this.OoooOO0;
        Drawable drawable = this.o000oOoO;
        owner.OooO0OO.OoooOO0.getWindow().setBackgroundDrawable(drawable);
    }
}
