/*
 * Builds a premium-upgrade screen: a fixed list of feature rows, then a horizontal row of price
 * cards filled from product details fetched through BillingManager. onCreate inflates the binding,
 * fills the feature list and starts the query with a new PurchaseController, whose callbacks hand
 * view work to MainThreadPoster before touching views. The controller keeps the chosen product,
 * set by a card tap or by an automatic preselection of the first card, and purchase needs it to be
 * non-null. A local broadcast finishes the screen; its receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.calculator.app.hider.space.core;

import app.codec.StringDecoder;

import app.common.DecimalCalculator;
import app.common.MainThreadPoster;
import app.common.ToastHelper;

import app.ui.binding.ActivityVipSettingsBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import vip.SettingsAdapter;
import vip.SettingsItem;
import app.broadcast.VipMoneyItem;

import app.billing.ProductsCallback;
import app.billing.BillingManager;
import app.billing.ProductCatalog.ProductInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class VipSettingsActivity extends BaseCoreActivity {
    /**
     * Feature rows shown in the upper list, rebuilt on each call to populateSettingsItems.
     */
    public ArrayList<SettingsItem> settingsItems;
    /**
     * Price cards in BillingManager.skuList order, replaced each time products load; the
     * controller reads them back by card position.
     */
    public ArrayList<VipMoneyItem> moneyItems;

    /**
     * Set in onCreate before anything else uses it, so every method here assumes onCreate has run.
     */
    public ActivityVipSettingsBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipSettingsActivity.class));
    }

    /**
     * Must run after binding is set, because it attaches the adapter to binding.recyclerView. It
     * adds five rows with the same icon; the first three use the include drawable in both columns
     * and the last two use the not-include drawable for the excluded column.
     */
    public final void populateSettingsItems() {
        settingsItems = new ArrayList<>();
        SettingsItem item = new SettingsItem();
        item.icon = R.drawable.icon_hide;
        item.text = StringDecoder.decode(new byte[]{}, new byte[]{});
        item.included = R.drawable.icon_include;
        item.excluded = R.drawable.icon_include;
        settingsItems.add(item);
        item = new SettingsItem();
        item.icon = R.drawable.icon_hide;
        item.text = StringDecoder.decode(new byte[]{}, new byte[]{});
        item.included = R.drawable.icon_include;
        item.excluded = R.drawable.icon_include;
        settingsItems.add(item);
        item = new SettingsItem();
        item.icon = R.drawable.icon_hide;
        item.text = StringDecoder.decode(new byte[]{}, new byte[]{});
        item.included = R.drawable.icon_include;
        item.excluded = R.drawable.icon_include;
        settingsItems.add(item);
        item = new SettingsItem();
        item.icon = R.drawable.icon_hide;
        item.text = StringDecoder.decode(new byte[]{}, new byte[]{});
        item.included = R.drawable.icon_include;
        item.excluded = R.drawable.icon_not_include;
        settingsItems.add(item);
        item = new SettingsItem();
        item.icon = R.drawable.icon_hide;
        item.text = StringDecoder.decode(new byte[]{}, new byte[]{});
        item.included = R.drawable.icon_include;
        item.excluded = R.drawable.icon_not_include;
        settingsItems.add(item);

        SettingsAdapter settingsAdapter = new SettingsAdapter(settingsItems);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(settingsAdapter);
        // The row count does not change after this point, which is what a fixed size tells
        // RecyclerView.
        binding.recyclerView.setHasFixedSize(true);
    }

    /**
     * Only shows a warning toast; the purchase itself goes through PurchaseController.purchase.
     */
    public void activateVIP(View view) {
        ToastHelper.showWarningText(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Receives product details from BillingManager and drives the price cards and the purchase
     * button, holding the selected product between a tap and the purchase.
     */
    public class PurchaseController implements ProductsCallback {
        public ProductInfo product;

        @Override
        public void onProductsLoaded(List<? extends ProductInfo> details) {
            // A null or empty list is handled like a failed query, so the screen shows the error
            // and closes.
            if (details == null || details.size() <= 0) {
                //Không tìm thấy giá
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                onFailed();
                return;
            }

            // The callback may arrive off the UI thread, so showing the products is posted rather
            // than done inline.
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    showProducts(details);
                }
            });
        }

        @Override
        public void onFailed() {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    showErrorAndExit();
                }
            });
        }

        /**
         * Hides the spinner, reveals the price area and turns on the setup button, then builds one
         * card per sku in skuList that has a matching product id in details; skus with no match
         * are left out and the first match wins when ids repeat.
         */
        public final void showProducts(List<? extends ProductInfo> details) {
            ProgressBar progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            getBinding(VipSettingsActivity.this).moneyContainer.setVisibility(View.VISIBLE);
            binding.setupButton.setEnabled(true);
            binding.setupButton.setTextColor(getColor(R.color.vip));
            binding.setupButton.setBackgroundResource(R.drawable.back_ground_border_vip_selected);
            binding.setupButton.setOnClickListener(v -> onButtonClicked(v));

            moneyItems = new ArrayList<>();
            for (String sku : BillingManager.skuList) {
                ProductInfo existProduct = null;
                for (ProductInfo pr : details) {
                    if (pr.getProductId().equals(sku)) {
                        existProduct = pr;
                        break;
                    }
                }
                if (existProduct != null) {
                    VipMoneyItem e = new VipMoneyItem();
                    e.title = BillingManager.skuDisplayNames.get(sku);
                    e.money = DecimalCalculator.fromDouble(existProduct.getPrice()).toScaledString(2);
                    e.moneyType = existProduct.getCurrency();
                    // The crossed-out price is 1.8 times the real one, for example 4.99 becomes
                    // 8.982, formatted to two decimal places.
                    e.originalMoney = DecimalCalculator.fromDouble(existProduct.getPrice() * 1.8).toScaledString(2);
                    e.product = existProduct;
                    moneyItems.add(e);
                }
            }

            VipMoneyAdapter moneyAdapter = new VipMoneyAdapter(moneyItems);
            // A tap stores the tapped card's product as the one purchase will buy, shows the
            // premium description and redraws every card.
            moneyAdapter.listener = new VipMoneyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    product = getMoneyItems(VipSettingsActivity.this).get(position).product;

                    String pricePerMonth = DecimalCalculator.fromDouble(Double.valueOf(moneyItems.get(position).money) / BillingManager.skuMonths.get(product.getProductId()).intValue()).toScaledString(2);
                    binding.tvDesc.setVisibility(View.VISIBLE);
                    binding.tvDesc.setText(getResources().getString(R.string.premium_text));

                    moneyAdapter.notifyDataSetChanged();
                }
            };

            binding.recyclerViewMoney.setLayoutManager(new LinearLayoutManager(VipSettingsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerViewMoney.setAdapter(moneyAdapter);
            // Adds 20 pixels to the left, top and right of each card and none below.
            binding.recyclerViewMoney.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.right = 20;
                    outRect.top = 20;
                    outRect.left = 20;
                }
            });
            binding.recyclerViewMoney.setHasFixedSize(true);

            // Preselect the first product once the list has been laid out
            MainThreadPoster.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        product = getMoneyItems(VipSettingsActivity.this).get(0).product;
                        binding.recyclerViewMoney.findViewHolderForAdapterPosition(0).itemView.performClick();
                    } catch (Throwable ex) {
                        // Ignored when the first item is not available
                    }
                }
            }, 500L);
        }

        private void onButtonClicked(View view) {
            purchase();
        }

        /**
         * With no product chosen it only warns; otherwise it hands the activity and the product's
         * details to BillingManager to start the purchase flow.
         */
        public final void purchase() {
            if (product == null) {
                ToastHelper.showWarningText(VipSettingsActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            BillingManager.getInstance().launchPurchaseFlow(VipSettingsActivity.this, product.getProductDetails());
        }

        /**
         * Reached through onFailed; it hides the spinner, warns and closes the screen.
         */
        public final void showErrorAndExit() {
            ProgressBar progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            ToastHelper.showWarningText(VipSettingsActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            finish();
        }
    }

    /**
     * Each call creates a new controller, so any earlier selection is not carried over.
     */
    public final void queryProducts() {
        BillingManager.getInstance().queryProductDetails(new PurchaseController());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVipSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        populateSettingsItems();
        queryProducts();

        // Registered on LocalBroadcastManager, so only broadcasts sent inside this app's process
        // can close the screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Closes the screen whenever a matching local broadcast arrives; the intent's contents are not
     * read.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so the manager stops holding
        // this receiver once the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * Closes the screen; the View parameter gives it the shape of a click handler.
     */
    public void close(View view) {
        finish();
    }

    /**
     * Static accessors used by PurchaseController to reach the activity's binding and card list.
     */
    public static ActivityVipSettingsBinding getBinding(VipSettingsActivity vipSettingsActivity) {
        return vipSettingsActivity.binding;
    }

    public static ArrayList<VipMoneyItem> getMoneyItems(VipSettingsActivity vipSettingsActivity) {
        return vipSettingsActivity.moneyItems;
    }

    /**
     * Replaces the card list and returns the same list it was given.
     */
    public static ArrayList<VipMoneyItem> setMoneyItems(VipSettingsActivity vipSettingsActivity, ArrayList<VipMoneyItem> list) {
        vipSettingsActivity.moneyItems = list;
        return list;
    }
}
