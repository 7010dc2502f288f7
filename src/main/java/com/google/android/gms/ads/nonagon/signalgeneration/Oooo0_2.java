/*
 * Async transform that reads an InputStream into a new o00O0O_2 payload through a JsonReader,
 * stores the extras bundle rendered as JSON text in the payload's OooO0O0, and returns the payload
 * through h03.OooO0oo.
 */
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.gms.ads.internal.client.oo0o0Oo_2;
import com.google.android.gms.internal.ads.h03;
import com.google.android.gms.internal.ads.nz2;
import com.google.android.gms.internal.ads.r03;
import com.google.android.gms.internal.ads.zzbtn;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class Oooo0_2 implements nz2 {
    public final zzbtn OooO00o;

    public Oooo0_2(zzbtn extras) {
        this.OooO00o = extras;
    }

    @Override
    public final r03 zza(Object obj) throws IOException {
        zzbtn extras = this.OooO00o;
        // InputStreamReader is built without a charset, so the stream is decoded with the platform
        // default charset.
        o00O0O_2 signalPayload = new o00O0O_2(new JsonReader(new InputStreamReader((InputStream) obj)));
        Bundle bundle = extras.OoooOO0;
        // Only JSONException is caught here; any other exception from the conversion reaches the
        // caller.
        try {
            signalPayload.OooO0O0 = oo0o0Oo_2.OooO0O0().OooOOO(bundle).toString();
        } catch (JSONException e) {
            // Fall back to an empty JSON object when the bundle can't be converted.
            signalPayload.OooO0O0 = "{}";
        }
        return h03.OooO0oo(signalPayload);
    }
}
