// Stand-in for Google Play Billing (not served here): only the members this app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Answers as for a user who has paid nothing: setup succeeds, no purchases are owned, product
 * details are built from the ids asked for, and every billing flow ends cancelled by the user.
 * Only {@link #reportPurchaseForTest(String, long)}, called by a test, makes a purchase exist.
 */
public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    /** What the (single, local) account owns; shared by every client in the process. */
    private static final List<Purchase> OWNED = new ArrayList<>();
    /** Clients that have not been ended, for delivering test purchases. */
    private static final List<BillingClient> OPEN_CLIENTS = new ArrayList<>();
    private static int tokenCounter;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile int state = DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        synchronized (OWNED) {
            OPEN_CLIENTS.add(this);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(BillingClientStateListener listener) {
        if (state == CONNECTED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
            return;
        }
        if (state == CONNECTING) {
            // Play Billing answers a second start while connecting with DEVELOPER_ERROR; this stub
            // answers OK.
            post(() -> listener.onBillingSetupFinished(
                    result(BillingResponseCode.OK, "Client is already in the process of connecting.")));
            return;
        }
        if (state == CLOSED) {
            post(() -> listener.onBillingSetupFinished(
                    result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was already closed.")));
            return;
        }
        state = CONNECTING;
        post(() -> {
            if (state != CONNECTING) {
                return; // ended before the connection was made
            }
            state = CONNECTED;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        state = CLOSED;
        synchronized (OWNED) {
            OPEN_CLIENTS.remove(this);
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(
                    disconnected(), Collections.<Purchase>emptyList()));
            return;
        }
        List<Purchase> owned;
        synchronized (OWNED) {
            owned = new ArrayList<>(OWNED);
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(
                    disconnected(), Collections.<ProductDetails>emptyList()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(ProductDetails.fromProduct(product.getProductId(), product.getProductType()));
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        // The user leaves the purchase screen without paying.
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "User canceled the purchase (stand-in)."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        Purchase found = null;
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    found = purchase;
                    break;
                }
            }
        }
        if (found == null) {
            post(() -> listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.")));
            return;
        }
        found.markAcknowledged();
        post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    /**
     * For tests only (nothing in the app calls it): the user buys productId at purchaseTime.
     * The new, unacknowledged purchase is delivered (posted on the main looper) with OK to the
     * PurchasesUpdatedListener of every client not ended, and queryPurchasesAsync answers it
     * from then on, for every client in this process.
     */
    public static Purchase reportPurchaseForTest(String productId, long purchaseTime) {
        List<BillingClient> receivers;
        Purchase purchase;
        synchronized (OWNED) {
            tokenCounter++;
            purchase = new Purchase(productId, purchaseTime,
                    "stand-in-token-" + tokenCounter + "-" + productId);
            OWNED.add(purchase);
            receivers = new ArrayList<>(OPEN_CLIENTS);
        }
        List<Purchase> delivered = Collections.singletonList(purchase);
        for (BillingClient client : receivers) {
            client.post(() -> client.purchasesUpdatedListener.onPurchasesUpdated(
                    result(BillingResponseCode.OK, ""), delivered));
        }
        return purchase;
    }

    /** For tests only (nothing in the app calls it): forgets every purchase and open client. */
    public static void resetForTest() {
        synchronized (OWNED) {
            OWNED.clear();
            OPEN_CLIENTS.clear();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service is not connected.");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        /**
         * Does nothing here. Play Billing's build() throws unless pending purchases were enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
