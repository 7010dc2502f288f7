// Stand-in for Google Play Billing (not served here): only the members this app calls. The stand-in's
// purchase flow ends unpaid whatever it is asked for, so the parameters are not kept.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static final class ProductDetailsParams {

        private ProductDetailsParams() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {

            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            /**
             * Missing product details or offer token pass unchecked here, while Play Billing's
             * builders throw for them.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }
}
