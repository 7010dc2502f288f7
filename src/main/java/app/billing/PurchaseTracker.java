/*
 * Holds a reference to one BillingManager, set by the constructor and never changed afterwards.
 */
package app.billing;

/**
 * Keeps the {@link BillingManager} that created it; the manager makes one on construction.
 */
public class PurchaseTracker {
    public final BillingManager billingManager;

    public PurchaseTracker(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
