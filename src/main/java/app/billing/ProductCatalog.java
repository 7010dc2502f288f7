/*
 * Describes the subscription products offered for sale: ProductInfo pairs a product id with a
 * first-phase price, a currency code and the Play Billing ProductDetails it came from. Every field
 * is final and set once by the constructor, so an instance never changes after it is built, and
 * the getters only return those fields.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * The products {@link BillingManager} offers, as the VIP screen shows them.
 */
public class ProductCatalog {

    /** One subscription product: its id, first-phase price, currency and the billing details. */
    public static class ProductInfo {
        public final String productId;
        public final double price;
        public final String currency;
        public final ProductDetails productDetails;

        public ProductInfo(String productId, double price, String currency, ProductDetails productDetails) {
            this.productId = productId;
            this.price = price;
            this.currency = currency;
            this.productDetails = productDetails;
        }

        public String getProductId() {
            return productId;
        }

        public double getPrice() {
            return price;
        }

        /** The currency code, shown beside the price. */
        public String getCurrency() {
            return currency;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }
    }
}
