// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
package com.google.android.gms.ads.initialization;

/** The app reads nothing from it. */
public interface InitializationStatus {
}
