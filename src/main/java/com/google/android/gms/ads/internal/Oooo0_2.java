/*
 * Callable that, when run, wraps in a new a5 the result of z4.OooOo called with two values taken
 * from the owner and a false flag.
 */
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.a5;
import com.google.android.gms.internal.ads.z4;

import java.util.concurrent.Callable;

final class Oooo0_2 implements Callable {
    public final o00Oo0_2 OooO00o;

    public Oooo0_2(o00Oo0_2 owner) {
        this.OooO00o = owner;
    }

    @Override
    public final Object call() throws Exception {
        o00Oo0_2 owner = this.OooO00o;
        return new a5(z4.OooOo(o00Oo0_2.o00OoOO(owner).OoooOO0, o00Oo0_2.o00OoO0(owner), false));
    }
}
