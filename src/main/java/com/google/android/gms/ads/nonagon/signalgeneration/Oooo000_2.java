/*
 * Provider that, on each zzb call, takes a requester, a signal bundle and a config from its three
 * providers and chains them into a GENERATE_SIGNALS task that carries the bundle, has a timeout
 * and is finished with OooO00o.
 */
package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.bi2;
import com.google.android.gms.internal.ads.fg;
import com.google.android.gms.internal.ads.iq0;
import com.google.android.gms.internal.ads.jq0;
import com.google.android.gms.internal.ads.nu3;
import com.google.android.gms.internal.ads.sh2;
import com.google.android.gms.internal.ads.uh2;
import com.google.android.gms.internal.ads.zt3;

import java.util.concurrent.TimeUnit;

public final class Oooo000_2 implements zt3 {
    private final nu3 OooO00o;
    private final nu3 OooO0O0;
    private final nu3 OooO0OO;

    public Oooo000_2(nu3 requesterProvider, nu3 bundleProvider, nu3 configProvider) {
        this.OooO00o = requesterProvider;
        this.OooO0O0 = bundleProvider;
        this.OooO0OO = configProvider;
    }

    // Builds the signal generation task with a timeout, in seconds, read from the flag value.
    @Override
    public final Object zzb() {
        sh2 requester = (bi2) this.OooO00o.zzb();
        // The bundle and config providers are cast to concrete types before their own zzb is
        // called, so building this with other nu3 implementations fails here with a
        // ClassCastException.
        o000oOoO_2 signalBundle = ((o0OoOo0_2) this.OooO0O0).zzb();
        iq0 config = ((jq0) this.OooO0OO).zzb();
        // The timeout is the fg.o00o0oo flag read through o000000_2.OooO0OO().OooO0O0 and unboxed
        // from Integer; a flag value of 30 gives a 30-second limit.
        return requester.OooO0O0(uh2.GENERATE_SIGNALS, config.OooO0OO()).OooO0o(signalBundle).OooO(((Integer) com.google.android.gms.ads.internal.client.o000000_2.OooO0OO().OooO0O0(fg.o00o0oo)).intValue(), TimeUnit.SECONDS).OooO00o();
    }
}
