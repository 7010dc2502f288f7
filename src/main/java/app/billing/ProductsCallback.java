/*
 * Receives the outcome of a product query: either the list of products found, or a single call
 * saying the query failed.
 */
package app.billing;

import java.util.List;

/**
 * Answer of {@link BillingManager#queryProductDetails(ProductsCallback)}: the products found for
 * the known SKUs, or a failure (no billing client, an error answer or no matching product).
 */
public interface ProductsCallback {
    void onProductsLoaded(List<? extends ProductCatalog.ProductInfo> products);

    void onFailed();
}
