// Stand-in for Google Play Billing (not served here): only the members this app calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    /**
     * Never called by this stub, since the connection never drops.
     */
    void onBillingServiceDisconnected();
}
