// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
package com.google.android.gms.ads;

/** The stand-in reports no paid events, so it never makes one of these. */
public final class AdValue {
    private AdValue() {
    }
}
