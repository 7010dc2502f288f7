/*
 * Connects to the Google Play Billing library, keeps a premium flag in preferences in step with
 * owned subscriptions, and loads product prices and starts purchases for the UI. One shared
 * instance is the listener for both connection state and purchase updates. reconnectClient builds
 * a client and starts connecting; onBillingSetupFinished then queries owned purchases on success,
 * or clears premium and schedules a retry on the main handler. Owned purchases are acknowledged
 * and checked against a locally computed expiry, and every outcome ends in setPremium. Product
 * queries, purchase flows, purchase queries and acknowledgements all use billingClient, so
 * reconnectClient has to run before them.
 */
package app.billing;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.common.PrefsHelper;
import app.common.MainThreadPoster;
import app.common.ToastHelper;
import app.codec.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calculator.app.hider.space.PrivacyApplication;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class BillingManager
        implements PurchasesUpdatedListener, BillingClientStateListener {

    public static final boolean DEBUG = false;

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_PREMIUM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_PREMIUM_CHANGED = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String SKU_MONTHLY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_QUARTERLY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_HALF_YEARLY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SKU_YEARLY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared instance created lazily by getInstance.
     */
    public static BillingManager instance = null;

    /**
     * Null until reconnectClient first runs, and replaced by a new client each time it reconnects.
     */
    public BillingClient billingClient;
    public PurchaseTracker purchaseTracker = null;
    public Context appContext;

    /**
     * SKUs this class accepts: product queries ask for exactly these, and purchases or product
     * details with any other product id are ignored.
     */
    public static List<String> skuList = Arrays.asList(new String[]{});

    public static HashMap<String, String> skuDisplayNames = new HashMap<>();
    /**
     * Plan length in months for each SKU key: 1, 3, 6 and 12.
     */
    public static HashMap<String, Integer> skuMonths = new HashMap<>();

    static {
        skuDisplayNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        skuDisplayNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        skuDisplayNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        skuDisplayNames.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        skuMonths.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        skuMonths.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        skuMonths.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
        skuMonths.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 12);
    }

    /**
     * appContext comes from the application object rather than an Activity, so the client and
     * broadcasts it builds do not hold on to a screen.
     */
    public BillingManager() {
        purchaseTracker = new PurchaseTracker(this);
        appContext = PrivacyApplication.getInstance();
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    /**
     * Checks the field, then takes the class lock and checks again, so that concurrent first calls
     * end up building a single instance.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * The broadcast goes out only when premium turns on and is sent before the preference is
     * written; turning premium off only stores false.
     */
    public final void setPremium(boolean premium) {
        if (premium) {
            Intent intent = new Intent(ACTION_PREMIUM_CHANGED);
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
        PrefsHelper.putValue(PREF_KEY_PREMIUM, premium);
    }

    @Override
    public void onBillingServiceDisconnected() {
        logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Retries 10000 ms (10 seconds) later through the shared main-thread handler.
        scheduleReconnect(10000L);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(billingResult.getResponseCode()));
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), billingResult.getDebugMessage());

        // Only a successful setup goes on to read owned purchases; any other code leaves the user
        // without premium until a later setup succeeds.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
            return;
        }
        setPremium(false);
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), billingResult.getDebugMessage());
                break;
        }
        // Every failed setup, whatever its code, schedules another attempt 10 seconds later, so
        // retries repeat until setup succeeds.
        scheduleReconnect(10000L);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Already owning the item is treated as proof of premium without looking at the purchase
        // list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            setPremium(true);
            return;
        }

        // Premium is not set here directly; it is set in the acknowledgement callback, and only
        // for purchases that were still unacknowledged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
        }
    }

    public void queryProductDetails(ProductsCallback callback) {
        // Without a client, the callback fails at once instead of waiting on an async answer.
        if (this.billingClient == null) {
            callback.onFailed();
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // Every SKU is requested with the same product type, so one query covers all plans.
        for (String skuId : skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuId)
                    .setProductType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .build());
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();

        this.billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
            handleProductDetails(callback, billingResult, productDetailsList);
        }
    });
    }

    /**
     * Runs on whatever thread the billing library delivers the response on, and ends in exactly
     * one call to the callback: onProductsLoaded or onFailed.
     */
    public void handleProductDetails(ProductsCallback callback, BillingResult result, List<ProductDetails> productDetailsList) {
        logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), Objects.toString(productDetailsList));
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(result.getResponseCode()));
        logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), result.getDebugMessage());

        // An empty or null list fails before the response code is looked at.
        if (productDetailsList == null || productDetailsList.size() <= 0) {
            logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            callback.onFailed();
            return;
        }

        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.onFailed();
            return;
        }

        List<ProductCatalog.ProductInfo> productInfos = new ArrayList<>();
        for (ProductDetails productDetails : productDetailsList) {
            String sku = productDetails.getProductId();
            if (skuList.contains(sku)) {
                // Takes the first offer's first pricing phase as the price, so an intro or trial
                // phase placed first would be the one shown.
                ProductDetails.PricingPhase phase = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                // Prices arrive in micros: 4990000 micros gives 4.99.
                double price = phase.getPriceAmountMicros() / 1_000_000.0;
                String currency = phase.getPriceCurrencyCode();
                productInfos.add(new ProductCatalog.ProductInfo(sku, price, currency, productDetails));
            }
        }

        // Fails when none of the returned products matched a known SKU.
        if (productInfos.size() > 0) callback.onProductsLoaded(productInfos);
        else callback.onFailed();
    }

    /**
     * Needs a connected billingClient; it is called from onBillingSetupFinished after a successful
     * setup.
     */
    public final void queryPurchases() {
        PurchasesResponseListener purchasesResponseListener = (billingResult, list) -> {
            logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + billingResult.getResponseCode());
            // On a failed query the stored premium flag is left unchanged.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
            boolean premium = false;
            // The first owned subscription of a known SKU decides the premium state
            for (Purchase purchase : list) {
                logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), Objects.toString(purchase));

                String sku = purchase.getProducts().get(0);

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && skuList.contains(sku)) {
                    // Acknowledgement is async, and if it succeeds its callback calls
                    // setPremium(true) later, whatever isSubscriptionActive returned here.
                    if (!purchase.isAcknowledged()) acknowledgePurchase(purchase);
                    logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    premium = isSubscriptionActive(purchase);
                    break;
                }
            }
            logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + premium);
            // Runs even when no purchase matched, so an empty or unmatched list turns premium off.
            setPremium(premium);
        };

        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();

        billingClient.queryPurchasesAsync(params, purchasesResponseListener);
    }

    public void acknowledgePurchase(Purchase purchase) {
        // The listener only reacts to success; a failed acknowledgement leaves the premium flag as
        // it was.
        AcknowledgePurchaseResponseListener ackResponseListener = billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                setPremium(true);
            }
        };

        // Pending or already acknowledged purchases are skipped, so calling this twice for one
        // purchase sends only while it is unacknowledged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            billingClient.acknowledgePurchase(params, ackResponseListener);
        }
    }

    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        try {
            List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<>();
            // Uses the first subscription offer's token, the same offer whose price
            // handleProductDetails reports.
            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            params.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build());

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(params)
                    .build();
            // The result of the flow arrives later in onPurchasesUpdated, not here.
            billingClient.launchBillingFlow(activity, flowParams);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ToastHelper.showWarningText(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}) + throwable);
        }
    }

    public final void scheduleReconnect(long millis) {
        // Dropping the pending run first keeps at most one retry queued; a new call replaces the
        // old delay with its own.
        MainThreadPoster.mainHandler.removeCallbacks(this.retryRunnable);
        MainThreadPoster.mainHandler.postDelayed(this.retryRunnable, millis);
    }

    /**
     * Catches exceptions so that a failing reconnect does not throw out of the main-thread
     * handler.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                reconnectClient();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reconnects at once instead of after a delay, and does nothing if the client is already
     * ready.
     */
    public void reconnect() {
        logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        reconnectClient();
    }

    // Active while the purchase time plus the plan length and a grace period lies in the future
    public final boolean isSubscriptionActive(Purchase purchase) {
        try {
            long purchaseTime = purchase.getPurchaseTime();
            Time time = new Time(purchaseTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);

            String sku = purchase.getProducts().get(0);
            // The grace days are added before the months, so the month step starts from the
            // shifted day: from day 25 of a 31-day month, adding 7 days lands on day 1 of the next
            // month, and adding 1 month gives day 1 of the month after.
            if (sku.equals(SKU_MONTHLY)) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.MONTH, 1);
            } else if (sku.equals(SKU_QUARTERLY)) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.MONTH, 3);
            } else if (sku.equals(SKU_HALF_YEARLY)) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.MONTH, 6);
            } else if (sku.equals(SKU_YEARLY)) {
                // The yearly plan gets 14 grace days instead of 7, and adds a year rather than 12
                // months.
                calendar.add(Calendar.DAY_OF_MONTH, 14);
                calendar.add(Calendar.YEAR, 1);
            }
            // An unknown SKU adds nothing, so its expiry equals the purchase time and the check
            // below fails for any purchase made in the past.
            long expiry = calendar.getTime().getTime();

            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
            return System.currentTimeMillis() < expiry;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return true;
    }

    /**
     * Returns false and leaves everything as it is when the current client is ready; otherwise it
     * returns true after starting a new connection.
     */
    public final boolean reconnectClient() {
        if (this.billingClient != null) {
            if (this.billingClient.isReady()) {
                return false;
            } else {
                try {
                    // The old client is ended before being replaced; errors from closing it are
                    // ignored so the new one is still built.
                    this.billingClient.endConnection();
                } catch (Throwable ignored) {
                }
            }
        }

        // This instance gets purchase updates through setListener and setup results through
        // startConnection, so both callbacks arrive here.
        this.billingClient = BillingClient.newBuilder(appContext)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        this.billingClient.startConnection(this);
        return true;
    }

    public void handleBillingResult(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            setPremium(true);
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(result.getResponseCode()));
            setPremium(false);
        }
    }

    /**
     * Unlike handleBillingResult, success here logs only and never turns premium on; only a
     * failure changes the flag.
     */
    public void handleConsumeResult(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            setPremium(false);
        }
    }
}
