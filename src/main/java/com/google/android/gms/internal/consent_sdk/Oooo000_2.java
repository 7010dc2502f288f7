/*
 * Provider that builds a new OooOo_2 on every zzb call from the application and Oooo0_2 values
 * fetched from their providers, plus an executor read from o0O0ooO.OooO0O0.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

import java.util.concurrent.Executor;

public final class Oooo000_2 implements o00O00<OooOo_2> {
    private final o00O00o0<Application> OooO00o;
    private final o00O00o0<Oooo0_2> OooO0O0;
    private final o00O00o0<Executor> OooO0OO;

    public Oooo000_2(o00O00o0<Application> applicationProvider, o00O00o0<Oooo0_2> storeProvider, o00O00o0<Executor> executorProvider) {
        this.OooO00o = applicationProvider;
        this.OooO0O0 = storeProvider;
        this.OooO0OO = executorProvider;
    }

    @Override
    public final OooOo_2 zzb() {
        // Providers are queried again on each call, application first and then store.
        Application application = this.OooO00o.zzb();
        Oooo0_2 store = this.OooO0O0.zzb();
        Executor executor = o0O0ooO.OooO0O0;
        // The executor goes through o00O00OO.OooO00o before the OooOo_2 is constructed.
        o00O00OO.OooO00o(executor);
        return new OooOo_2(application, store, executor);
    }
}
