// Stand-in for Google Play Billing (not served here): only the members this app calls.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    /** Every product the stand-in describes has this price: 4.99 USD. */
    static final long PRICE_AMOUNT_MICROS = 4_990_000L;
    static final String PRICE_CURRENCY_CODE = "USD";

    private final String productId;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    private ProductDetails(String productId, String productType) {
        this.productId = productId;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            // Every subscription gets one offer, with a token derived from the product id and a
            // single fixed-price phase. Play Billing takes offers from Play's product
            // configuration.
            PricingPhase phase = new PricingPhase(PRICE_AMOUNT_MICROS, PRICE_CURRENCY_CODE);
            this.subscriptionOfferDetails = Collections.singletonList(
                    new SubscriptionOfferDetails("offer-" + productId,
                            new PricingPhases(Collections.singletonList(phase))));
        } else {
            // In-app products get no one-time offer details here.
            this.subscriptionOfferDetails = null;
        }
    }

    /** Built from a queried product: one subscription offer for subscriptions, none for in-app products. */
    static ProductDetails fromProduct(String productId, String productType) {
        return new ProductDetails(productId, productType);
    }

    public String getProductId() {
        return productId;
    }

    /** Null unless the product is a subscription. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        PricingPhase(long priceAmountMicros, String priceCurrencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }
}
