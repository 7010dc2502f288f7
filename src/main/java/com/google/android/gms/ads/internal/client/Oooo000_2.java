/*
 * Supplies one result for a fixed context, ad size and ad unit id in three alternative ways that
 * override the base class's hooks: a local fallback, a remote call on a given service, or a call
 * through the factory's OooO0O0 object.
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.RemoteException;

final class Oooo000_2 extends o0OO00O_2 {
    public final o0Oo0oo_2 OooO0o0;
    public final Context OooO0O0;
    public final zzq OooO0OO;
    public final String OooO0Oo;

    public Oooo000_2(o0Oo0oo_2 factory, Context context, zzq adSize, String adUnitId) {
        this.OooO0o0 = factory;
        this.OooO0O0 = context;
        this.OooO0OO = adSize;
        this.OooO0Oo = adUnitId;
    }

    @Override
    public final Object OooO00o() {
        // Passes the context and "search" to o0Oo0oo_2.OooOo00, then returns a new o0O instead of
        // a remote result.
        o0Oo0oo_2.OooOo00(this.OooO0O0, "search");
        return new o0O();
    }

    @Override
    public final Object OooO0O0(o00oOoo service) throws RemoteException {
        // The context is wrapped through OooOO0_2.wrap before the remote call, and the fixed
        // number 230500000 is passed along unchanged.
        return service.zzf(com.google.android.gms.dynamic.OooOO0_2.wrap(this.OooO0O0), this.OooO0OO, this.OooO0Oo, 230500000);
    }

    @Override
    public final Object OooO0OO() throws RemoteException {
        // Reaches the factory's object through o0Oo0oo_2.OooO0O0 and passes null and 3 after the
        // ad unit id.
        return o0Oo0oo_2.OooO0O0(this.OooO0o0).OooO0OO(this.OooO0O0, this.OooO0OO, this.OooO0Oo, null, 3);
    }
}
