/*
 * Robolectric tests covering BillingManager's connection and reconnection, the product query,
 * purchase handling and subscription expiry, seen through VipSettingsActivity and the stored
 * premium flag, plus the three ad managers' load, show, reload and refresh timers. All shared
 * state lives in static singletons and the prefs field, so @Before nulls them and saves skuList,
 * and @After restores skuList because several tests replace it. Two shadows, installed only by
 * tests whose @Config names them, replace BillingManager methods: one keeps the products callback
 * so the test answers it, the other reports billing as unsupported. Timing checks advance the main
 * looper's virtual clock.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calculator.app.hider.space.core.AppImportActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.core.VipSettingsActivity;
import com.calculator.app.hider.space.splash.PrivacySplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import ads.RewardedInterstitialManager;
import app.billing.BillingManager;
import app.billing.ProductCatalog;
import app.billing.ProductsCallback;
import app.broadcast.AdManager;
import app.common.PrefsHelper;
import startup.AppInitializer;

/** Billing at start, the VIP screen, buying, and ads, on the billing and ads stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VipBillingAdsTest {
    /**
     * Milliseconds in one day, used to backdate purchases. 40 * DAY is 3,456,000,000 ms, which is
     * why the multiplication is done in long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** The test plays the billing side of the VIP screen's product query: it keeps the callback to answer it. */
    @Implements(BillingManager.class)
    public static class ShadowHeldQuery {
        static ProductsCallback pending;

        @Implementation
        public void queryProductDetails(ProductsCallback callback) {
            // Only keeping the callback means nothing answers the query until the test calls
            // onProductsLoaded itself.
            pending = callback;
        }
    }

    /** Billing not supported: the branch in which the app shows ads. */
    @Implements(BillingManager.class)
    public static class ShadowNoBilling {
        @Implementation
        public boolean isSupported() {
            // Returning false is the unsupported branch, the only one in which ads are shown.
            return false;
        }
    }

    /**
     * The original list, saved before a test can replace it.
     */
    private List<String> skus;

    @Before
    public void cleanUnpaidState() throws Exception {
        // Every singleton is dropped here so that each getInstance in the test builds a fresh
        // object. Otherwise one test's connection, ads or premium flag would leak into the next.
        BillingClient.resetForTest();
        BillingManager.instance = null;
        PrefsHelper.prefs = null;
        InterstitialAdManager.instance = null;
        RewardedInterstitialManager.instance = null;
        AppOpenAdManager.instance = null;
        // AdManager's instance field cannot be assigned directly, so it is cleared through
        // reflection.
        Field ads = AdManager.class.getDeclaredField("instance");
        ads.setAccessible(true);
        ads.set(null, null);
        ShadowHeldQuery.pending = null;
        skus = BillingManager.skuList;
    }

    @After
    public void restoreSkus() {
        BillingManager.skuList = skus;
    }

    // Job 1: the splash connects billing; the unpaid answer is stored as not premium.
    @Test
    public void startConnectsBillingAndStoresUnpaid() {
        Robolectric.buildActivity(PrivacySplashActivity.class).setup();
        TestHost.idle();
        BillingManager billing = BillingManager.getInstance();
        assertTrue(billing.billingClient.isReady());
        // The default of true makes this pass only if false was actually stored, not merely
        // absent.
        assertFalse(PrefsHelper.prefs.getBoolean(BillingManager.PREF_KEY_PREMIUM, true));
    }

    @Test
    public void reconnectsTenSecondsAfterDisconnectOrFailedSetup() {
        AppInitializer.init();
        TestHost.idle();
        BillingManager billing = BillingManager.getInstance();
        // reconnectClient returns false and keeps the current client while it is ready.
        assertFalse(billing.reconnectClient()); // a ready client is kept

        BillingClient lost = billing.billingClient;
        lost.endConnection();
        // The disconnect callback is invoked by hand, as the library would invoke it.
        billing.onBillingServiceDisconnected();
        // Nine seconds is not enough: the old client is still in place. One more second reaches
        // the ten-second delay, and a new ready client replaces it.
        idleFor(Duration.ofSeconds(9));
        assertSame(lost, billing.billingClient);
        idleFor(Duration.ofSeconds(1));
        assertNotSame(lost, billing.billingClient);
        assertTrue(billing.billingClient.isReady());

        BillingClient closed = billing.billingClient;
        closed.endConnection();
        // Starting a closed client makes setup fail. That takes the same ten-second reconnect path
        // as a disconnect, checked by the same before-and-after comparison.
        closed.startConnection(billing); // a closed client answers SERVICE_DISCONNECTED
        TestHost.idle();
        assertSame(closed, billing.billingClient);
        idleFor(Duration.ofSeconds(10));
        assertNotSame(closed, billing.billingClient);
        assertTrue(billing.billingClient.isReady());
    }

    // Job 2, the app's own path: skuList is empty (hidden ids), so no product is found and the screen closes.
    @Test
    public void vipScreenShowsFeaturesThenClosesWhenNoProductFound() {
        AppInitializer.init();
        TestHost.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openVip(null);
        VipSettingsActivity vip = Robolectric.buildActivity(VipSettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestHost.idle();

        // Both counts are 5: the adapter holds five feature rows and all five are laid out, which
        // basicMark depends on when it reads rows 0 and 4.
        assertEquals(5, vip.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(5, vip.binding.recyclerView.getChildCount());
        assertEquals(R.drawable.icon_include, basicMark(vip, 0));
        assertEquals(R.drawable.icon_not_include, basicMark(vip, 4));
        // Because skuList is unchanged here, no loaded product matches, so exactly one warning
        // toast appears and the screen finishes.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(vip.isFinishing());
    }

    @Test
    @Config(shadows = ShadowHeldQuery.class, instrumentedPackages = "app.billing")
    public void productListShowsOneCardPerKnownProductAndPicksTheFirst() {
        VipSettingsActivity vip = openVipWithProducts();

        assertEquals(View.VISIBLE, vip.binding.moneyContainer.getVisibility());
        assertEquals(View.GONE, vip.binding.progressBar.getVisibility());
        // Two products are answered, but only the one whose id is in skuList gets a card. The
        // other id is dropped.
        assertEquals(1, vip.binding.recyclerViewMoney.getAdapter().getItemCount());
        View card = vip.binding.recyclerViewMoney.getChildAt(0);
        assertEquals("4.99", text(card, R.id.tvMoney));
        assertEquals("USD", text(card, R.id.tvMoneyType));
        TextView full = card.findViewById(R.id.tvOriMoney);
        // The full price must be drawn with the strike-through paint flag, not just set as text.
        assertEquals("8.98", full.getText().toString());
        assertTrue((full.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, vip.binding.tvDesc.getVisibility());
        assertEquals(vip.getString(R.string.premium_text), vip.binding.tvDesc.getText().toString());
        assertFalse(vip.isFinishing());
    }

    @Test
    @Config(shadows = ShadowHeldQuery.class, instrumentedPackages = "app.billing")
    public void emptyProductAnswerWarnsAndCloses() {
        VipSettingsActivity vip = openVip();
        // An empty answer behaves the same as no matching product: one toast, then the screen
        // closes.
        ShadowHeldQuery.pending.onProductsLoaded(Collections.<ProductCatalog.ProductInfo>emptyList());
        TestHost.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(vip.isFinishing());
    }

    // Job 3: with none picked a warning; with one picked the flow runs and the unpaid answer changes nothing.
    @Test
    @Config(shadows = ShadowHeldQuery.class, instrumentedPackages = "app.billing")
    public void buyWarnsWithoutProductAndUnpaidFlowChangesNothing() {
        BillingManager.skuList = Collections.singletonList(BillingManager.SKU_MONTHLY);
        VipSettingsActivity vip = openVip();
        ShadowHeldQuery.pending.onProductsLoaded(products());
        TestHost.idle();
        // The click comes before the 500 ms selection delay, so there is no pick yet and the only
        // toast is the warning.
        vip.binding.setupButton.performClick(); // before the first product is picked
        assertEquals(1, ShadowToast.shownToastCount());

        // After 500 ms the first card is selected. The click then launches the purchase flow
        // instead of warning, so the toast count stays at 1.
        idleFor(Duration.ofMillis(500)); // the first product is picked
        vip.binding.setupButton.performClick();
        TestHost.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // The unpaid answer from the flow must not change the stored premium flag, which stays
        // false.
        assertFalse(PrefsHelper.prefs.getBoolean(BillingManager.PREF_KEY_PREMIUM, true));
        assertFalse(vip.isFinishing());
    }

    @Test
    @Config(shadows = ShadowHeldQuery.class, instrumentedPackages = "app.billing")
    public void reportedPurchaseIsAcknowledgedStoredAndClosesVip() {
        VipSettingsActivity vip = openVip();
        // The reported purchase reaches BillingManager's listener once the looper idles. The
        // listener must acknowledge it, store premium as true and close the VIP screen.
        Purchase purchase = BillingClient.reportPurchaseForTest(BillingManager.SKU_MONTHLY, System.currentTimeMillis());
        TestHost.idle();
        assertTrue(purchase.isAcknowledged());
        assertTrue(PrefsHelper.prefs.getBoolean(BillingManager.PREF_KEY_PREMIUM, false));
        assertTrue(vip.isFinishing());
    }

    // Every SKU constant is "" (hidden), so any product id counts as the monthly plan: 1 month + 7 days.
    @Test
    public void subscriptionCountsOnlyUntilItsMonthsAndGraceHavePassed() {
        BillingManager.skuList = Collections.singletonList(BillingManager.SKU_MONTHLY);
        AppInitializer.init();
        TestHost.idle();
        BillingManager billing = BillingManager.getInstance();
        long now = System.currentTimeMillis();
        // One month plus seven days is about 37 or 38 days. A purchase made 40 days ago is outside
        // that window, and one made 30 days ago is inside it.
        Purchase expired = BillingClient.reportPurchaseForTest(BillingManager.SKU_MONTHLY, now - 40 * DAY);
        Purchase current = BillingClient.reportPurchaseForTest(BillingManager.SKU_MONTHLY, now - 30 * DAY);
        TestHost.idle();
        assertFalse(billing.isSubscriptionActive(expired));
        assertTrue(billing.isSubscriptionActive(current));

        // queryPurchases decides from the first owned purchase, the expired one, so premium is
        // stored as false even though the other purchase is still current.
        billing.queryPurchases(); // the first owned purchase (expired) decides
        TestHost.idle();
        assertFalse(PrefsHelper.prefs.getBoolean(BillingManager.PREF_KEY_PREMIUM, true));
    }

    // Job 4: the splash starts the ad SDK once; the managers are started only for non-empty (hidden) ad-unit ids.
    @Test
    public void startInitialisesAdSdkOnce() throws Exception {
        Robolectric.buildActivity(PrivacySplashActivity.class).setup();
        TestHost.idle();
        // started is private, so it is read through reflection on the shared instance.
        Field started = AdManager.class.getDeclaredField("started");
        started.setAccessible(true);
        assertTrue(started.getBoolean(AdManager.getInstance()));
        // The SDK was started, but none of the three managers was created by the splash.
        assertNull(InterstitialAdManager.instance);
        assertNull(RewardedInterstitialManager.instance);
        assertNull(AppOpenAdManager.instance);
    }

    @Test
    public void adManagersLoadShowReloadAndRefresh() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialAdManager interstitial = InterstitialAdManager.getInstance();
        RewardedInterstitialManager rewarded = RewardedInterstitialManager.getInstance();
        AppOpenAdManager appOpen = AppOpenAdManager.getInstance();
        // Nothing has loaded yet, so each show call returns false without displaying anything.
        assertFalse(interstitial.showAd(activity));
        assertFalse(rewarded.showAd(activity));
        assertFalse(appOpen.showAdIfAvailable(activity));

        interstitial.startPeriodicReload();
        rewarded.startRefreshLoop();
        appOpen.startAutoRefresh();
        TestHost.idle();
        // The first loaded ads are kept so that later checks can tell a reload by object identity.
        Object[] loaded = {interstitial.interstitialAd, rewarded.rewardedAd, appOpen.appOpenAd};
        assertTrue(interstitial.showAd(activity));
        assertTrue(rewarded.showAd(activity));
        assertTrue(appOpen.showAdIfAvailable(activity));
        // Idling lets each shown ad be dismissed, and the dismissal triggers a fresh load. Each
        // manager must then hold a non-null ad that is a different object.
        TestHost.idle(); // shown and dismissed: each loads a new ad
        Object[] reloaded = {interstitial.interstitialAd, rewarded.rewardedAd, appOpen.appOpenAd};
        for (int i = 0; i < 3; i++) {
            assertNotNull(reloaded[i]);
            assertNotSame(loaded[i], reloaded[i]);
        }

        idleFor(Duration.ofMinutes(10));
        assertTrue(interstitial.showAd(activity));
        assertTrue(rewarded.showAd(activity));
        assertTrue(appOpen.showAdIfAvailable(activity));
        TestHost.idle();
        // Nulling the fields makes it look as if the reload after this showing failed. Only the
        // refresh loops can bring the ads back.
        interstitial.interstitialAd = null;   // shown again, and each reload failed
        rewarded.rewardedAd = null;
        appOpen.appOpenAd = null;
        idleFor(Duration.ofMinutes(120));   // the refreshes load again before the last good load expires
        assertNotNull(interstitial.interstitialAd);
        assertNotNull(rewarded.rewardedAd);
        assertNotNull(appOpen.appOpenAd);
        reloaded = new Object[] {interstitial.interstitialAd, rewarded.rewardedAd, appOpen.appOpenAd};

        // A load time of 0 makes each ad look loaded long ago. The next refresh must treat it as
        // stale and replace it, not keep it.
        interstitial.loadTimeMillis = 0;
        rewarded.loadedTimeMillis = 0;
        appOpen.loadTimeMillis = 0;
        idleFor(Duration.ofMinutes(120)); // each refresh drops the stale ad and loads another
        assertNotSame(reloaded[0], interstitial.interstitialAd);
        assertNotSame(reloaded[1], rewarded.rewardedAd);
        assertNotSame(reloaded[2], appOpen.appOpenAd);
        assertNotNull(interstitial.interstitialAd);
    }

    // On MainActivity this branch throws (hidden ad-time key "" holds MainActivity's boolean flag "" in the same "" prefs file): reported.
    @Test
    @Config(shadows = ShadowNoBilling.class, instrumentedPackages = "app.billing")
    public void withoutBillingAnAdShowsOncePerInterval() {
        Robolectric.buildActivity(AppImportActivity.class).setup();
        // The first attempt finds no ad and starts a load. The ad is shown by a retry after a
        // delay, not by this attempt.
        TestHost.idle(); // first try: nothing loaded yet, so it loads
        Object first = InterstitialAdManager.getInstance().interstitialAd;
        assertNotNull(first);
        // A rewarded ad is loaded as well, so the test can check that showing the interstitial
        // leaves it untouched.
        RewardedInterstitialManager.getInstance().loadAd(TestHost.app());
        TestHost.idle();
        Object rewarded = RewardedInterstitialManager.getInstance().rewardedAd;
        idleFor(Duration.ofSeconds(6)); // the retry shows it
        Object second = InterstitialAdManager.getInstance().interstitialAd;
        // A different interstitial object after six seconds means the retry showed the first ad
        // and a replacement was loaded.
        assertNotSame(first, second);
        assertSame("one full-screen ad at a time", rewarded, RewardedInterstitialManager.getInstance().rewardedAd);

        Robolectric.buildActivity(AppImportActivity.class).setup();
        // A second screen opened within the five-minute interval shows no ad, so the interstitial
        // object stays the same.
        idleFor(Duration.ofSeconds(6)); // within five minutes: no ad
        assertSame(second, InterstitialAdManager.getInstance().interstitialAd);
    }

    @Test
    public void noAdWhileBillingIsSupported() {
        // Billing is supported by default here, so no ad manager is ever created, even after six
        // seconds.
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(Duration.ofSeconds(6));
        assertNull(InterstitialAdManager.instance);
        assertNull(AppOpenAdManager.instance);
    }

    private static VipSettingsActivity openVip() {
        // BillingManager must be initialised and idled before the screen opens, because the
        // activity's product query runs through it.
        AppInitializer.init();
        TestHost.idle();
        VipSettingsActivity vip = Robolectric.buildActivity(VipSettingsActivity.class).setup().get();
        TestHost.idle();
        return vip;
    }

    private static VipSettingsActivity openVipWithProducts() {
        // skuList holds one id so that exactly one loaded product is known.
        BillingManager.skuList = Collections.singletonList(BillingManager.SKU_MONTHLY);
        VipSettingsActivity vip = openVip();
        ShadowHeldQuery.pending.onProductsLoaded(products());
        TestHost.idle();
        // The extra 500 ms lets the delayed selection of the first card run.
        idleFor(Duration.ofMillis(500)); // the first product is picked after layout
        return vip;
    }

    /** A product for the known id, priced as the stand-in's subscription details say, and one for an unknown id. */
    private static List<ProductCatalog.ProductInfo> products() {
        ProductDetails details = subscription(BillingManager.SKU_MONTHLY);
        ProductDetails.PricingPhase phase = details.getSubscriptionOfferDetails().get(0)
                .getPricingPhases().getPricingPhaseList().get(0);
        // Price micros are divided by one million: for example 4,990,000 micros gives 4.99.
        double price = phase.getPriceAmountMicros() / 1_000_000.0;
        // The second entry reuses the same details under an id that is not in skuList, so the
        // screen has something to filter out.
        return Arrays.asList(
                new ProductCatalog.ProductInfo(details.getProductId(), price, phase.getPriceCurrencyCode(), details),
                new ProductCatalog.ProductInfo("unknown.plan", price, phase.getPriceCurrencyCode(), details));
    }

    private static ProductDetails subscription(String id) {
        // A one-element array lets the lambda store the answer, because a local variable captured
        // by a lambda cannot be reassigned.
        ProductDetails[] out = new ProductDetails[1];
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id).setProductType(BillingClient.ProductType.SUBS).build()))
                .build();
        // The answer arrives on the main looper. get(0) assumes the list is not empty, and idle()
        // must run before out[0] is read.
        BillingManager.getInstance().billingClient.queryProductDetailsAsync(params, (result, list) -> out[0] = list.get(0));
        TestHost.idle();
        return out[0];
    }

    private static int basicMark(VipSettingsActivity vip, int row) {
        ImageView mark = vip.binding.recyclerView.getChildAt(row).findViewById(R.id.ivBasic);
        assertNotNull(((BitmapDrawable) mark.getDrawable()).getBitmap()); // the mark loads as its image
        // The resource id the drawable was created from identifies which mark the row shows.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idleFor(Duration duration) {
        // idleFor advances the virtual clock and runs delayed tasks that fall due within the
        // duration, unlike TestHost.idle.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
