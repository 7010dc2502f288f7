/*
 * Decides whether a full-screen ad may be shown now and, if so, tries the ad managers in a fixed
 * fallback order. Every public entry point ends in tryShowAds, passing a preference key and a
 * minimum gap in milliseconds. tryShowAds refuses when billing reports supported, when the time
 * stored under the key is within the gap, or when the clock falls inside a fixed range. Otherwise
 * it tries the interstitial, then the rewarded interstitial, then the app-open ad, and records the
 * current time only if one of them shows. The retry variants schedule one extra attempt on the
 * main thread six seconds later, and its result is ignored.
 */
package ads;

import app.codec.StringDecoder;

import app.common.MainThreadPoster;
import app.common.PrefsHelper;
import app.billing.BillingManager;

import android.app.Activity;

public class AdDisplayHelper {

    /**
     * Uses a one-minute gap (1 * 60 * 1000 = 60000 ms), makes a single attempt and reports whether
     * an ad was shown.
     */
    public static boolean showAdIfAllowed(Activity activity) {
        return tryShowAds(
                activity,
                true,
                true,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1 * 60 * 1000
        );
    }

    /**
     * Uses a five-minute gap (300000 ms). A failed first attempt gets exactly one delayed retry.
     */
    public static void showAdWithRetry(Activity activity) {
        boolean success = tryShowAds(
                activity,
                true,
                true,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                5 * 60 * 1000
        );
        if (!success) {
            // When no interstitial is ready, InterstitialAdManager.tryShow starts a load, so the
            // attempt 6000 ms later may find a loaded ad.
            MainThreadPoster.postDelayed(() -> {
                tryShowAds(
                        activity,
                        true,
                        true,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        5 * 60 * 1000);
            }, 6000);
        }
    }


    // Ads are suppressed during this fixed time range.
    public static boolean isWithinTimeWindow() {
        // Bounds are epoch milliseconds, and both ends are inclusive.
        long startTime = 1707123600000L;
        long endTime = 1707944705000L;
        long currentTime = System.currentTimeMillis();
        return currentTime >= startTime && currentTime <= endTime;
    }

    // The preference under key holds the time an ad was last shown.
    public static boolean tryShowAds(
            Activity activity,
            boolean loadInterstitial,
            boolean loadRewardedInterstitial,
            String key,
            long interval) {
        // While billing reports supported, no ad is tried and no time is recorded.
        if (BillingManager.getInstance().isSupported()) {
            return false;
        }
        // A missing preference reads as 0, so the first call passes the gap check. With a 300000
        // ms gap and a last show 100000 ms ago, 100000 <= 300000 blocks the call. Math.abs also
        // blocks a stored time up to one gap in the future.
        long logTime = PrefsHelper.getLong(key, 0L);
        if (Math.abs(System.currentTimeMillis() - logTime) <= interval) {
            return false;
        }
        if (isWithinTimeWindow()) {
            return false;
        }
        boolean isAdShown = false;
        // The fallback order is interstitial, then rewarded interstitial, then app-open. Each
        // later manager is tried only if no earlier one showed.
        if (loadInterstitial && !isAdShown) {
            isAdShown = InterstitialAdManager.getInstance().tryShow(activity);
        }
        if (loadRewardedInterstitial && !isAdShown) {
            isAdShown |= RewardedInterstitialManager.getInstance().showAd(activity);
        }
        if (!isAdShown) {
            isAdShown = AppOpenAdManager.getInstance().showAdIfAvailable(activity);
        }
        // The time is stored only on success, so a failed attempt starts no cooldown and the
        // delayed retry is not blocked.
        if (isAdShown) {
            PrefsHelper.putValue(key, System.currentTimeMillis());
        }
        return isAdShown;
    }

    /**
     * Same five-minute gap and single 6000 ms retry as showAdWithRetry.
     */
    public static void showAdWithRetryOnClose(Activity activity) {
        boolean success = tryShowAds(
                activity,
                true,
                true,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                5 * 60 * 1000
        );
        if (!success) {
            MainThreadPoster.postDelayed(() -> {
                tryShowAds(activity, true, true,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        5 * 60 * 1000);
            }, 6000);
        }
    }

    /**
     * Same five-minute gap and single 6000 ms retry as showAdWithRetry.
     */
    public static void showAdWithRetryOnStart(Activity activity) {
        boolean success = tryShowAds(
                activity,
                true,
                true,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                5 * 60 * 1000
        );
        if (!success) {
            MainThreadPoster.postDelayed(() -> {
                tryShowAds(activity, true, true,
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}), 5 * 60 * 1000);
            }, 6000);
        }
    }

    /**
     * Passes the caller's flags, key and gap straight to tryShowAds.
     */
    public static boolean tryShowCached(Activity activity, boolean loadInterstitial, boolean
            loadRewardedInterstitial, String key, long interval) {
        return tryShowAds(activity, loadInterstitial, loadRewardedInterstitial, key, interval);
    }

}
