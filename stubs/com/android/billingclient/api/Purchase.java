// Stand-in for Google Play Billing (not served here): only the members this app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final List<String> products;
    private final long purchaseTime;
    private final String purchaseToken;
    private volatile boolean acknowledged;

    /**
     * Flips the flag on this object; a library Purchase is parsed from JSON and never changes
     * after creation.
     */
    Purchase(String productId, long purchaseTime, String purchaseToken) {
        this.products = Collections.singletonList(productId);
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The stand-in only ever holds completed purchases. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void markAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{products=" + products + ", purchaseTime=" + purchaseTime
                + ", purchaseToken=" + purchaseToken + ", acknowledged=" + acknowledged + "}";
    }

    public static final class PurchaseState {
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
