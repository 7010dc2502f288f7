/*
 * Dialog cancel listener that calls the owner's OooOOo on every cancel, ignoring which dialog was
 * cancelled.
 */
package com.google.android.gms.ads.internal.util;

import android.content.DialogInterface;

public final class Oooo0_2 implements DialogInterface.OnCancelListener {
    public final oo000o_2 OoooOO0;

    public Oooo0_2(oo000o_2 owner) {
        this.OoooOO0 = owner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.OoooOO0.OooOOo();
    }
}
