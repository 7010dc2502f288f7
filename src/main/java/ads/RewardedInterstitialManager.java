/*
 * Keeps one rewarded interstitial ad cached in a process-wide singleton, loading it through the
 * Google Mobile Ads SDK and showing it on request. startRefreshLoop starts a timer on the main
 * looper that loads an ad when none is cached or the cached one is over two hours old, then
 * reposts itself every eight minutes. The rewardedAd, isLoading and loadedTimeMillis fields are
 * shared between that timer, the SDK load and show callbacks, and callers of showAd and isAdReady.
 * Once a shown ad is dismissed or fails to show, the slot is cleared and a fresh load begins.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calculator.app.hider.space.PrivacyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import androidx.annotation.NonNull;
import app.codec.StringDecoder;

import java.util.Objects;

public class RewardedInterstitialManager {

    /**
     * Equals 7,200,000 ms. An ad whose load completed at time T is dropped by the first refresh
     * run whose clock reads past T + 7,200,000.
     */
    public static final long CACHE_EXPIRY_MS = 2L * 60 * 60 * 1000; // 2 hours
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Runs refreshRunnable on the main thread, so its field checks happen there.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RewardedInterstitialManager instance = null;
    /**
     * Set before a request and reset by both load callbacks. While it is true, loadAd starts
     * nothing and isAdReady reports false.
     */
    public boolean isLoading;
    public RewardedInterstitialAd rewardedAd;
    /**
     * Stays 0 until the first successful load. With 0, any clock past 7,200,000 ms counts as
     * expired, though a null ad triggers a load anyway.
     */
    public long loadedTimeMillis = 0;
    public boolean isPaused = false;

    // Drops the cached ad once it has expired, loads one when there is none, and reschedules itself every 8 minutes
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // When a load is still pending, rewardedAd is null, but the loadAd call below
                // returns without starting a second request.
                long expiryTime = loadedTimeMillis + CACHE_EXPIRY_MS;
                long now = System.currentTimeMillis();
                if (rewardedAd == null || expiryTime < now) {
                    rewardedAd = null;
                    loadAd(PrivacyApplication.getInstance());
                }
            } catch (Throwable t) {
                // Reschedules even after a failure, so one exception does not end the loop.
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 8 * 60 * 1000);
                return;
            }
            // Removing first leaves at most one pending post. If startRefreshLoop ran twice, the
            // first run cancels the duplicate.
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.postDelayed(refreshRunnable, 8 * 60 * 1000);
        }
    };

    public static RewardedInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (RewardedInterstitialManager.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first tick comes 30 s after the initial load below. If that load is still pending, the
     * tick's loadAd call does nothing.
     */
    public void startRefreshLoop() {
        mainHandler.postDelayed(refreshRunnable, 30000); // start after 30s
        loadAd(PrivacyApplication.getInstance());       // initial load
    }

    /**
     * Synchronized so two callers cannot both pass the null/isLoading check and start parallel
     * requests. The context is the application when called from the timer and the activity when
     * called after a show.
     */
    public synchronized void loadAd(Context context) {
        StringDecoder.decode(new byte[]{}, new byte[]{});

        if (rewardedAd == null && !isLoading) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            StringDecoder.decode(new byte[]{}, new byte[]{});

            RewardedInterstitialAd.load(context, AdUnitIds.getRewardedInterstitialAdUnitId(), adRequest,
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            // The paid listener forwards every reported value to onAdPaid.
                            rewardedAd = ad;
                            rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(@NonNull AdValue adValue) {
                                    onAdPaid(adValue);
                                }
                            });
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            isLoading = false;
                            // The expiry age is measured from load completion, not from the
                            // request.
                            loadedTimeMillis = System.currentTimeMillis();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            Objects.toString(loadAdError);
                            // No retry is scheduled here. The next attempt comes from the next
                            // refresh tick, up to eight minutes later.
                            rewardedAd = null;
                            isLoading = false;
                        }
                    });
        }
    }

    /**
     * Returns false when nothing is cached. Otherwise it returns true as soon as show is called,
     * before the outcome is known.
     */
    public boolean showAd(final Activity activity) {
        if (rewardedAd == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Must be cleared before loadAd, which skips loading while an ad is still cached.
                rewardedAd = null;
                loadAd(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                adError.getMessage();
                rewardedAd = null;
                loadAd(activity);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewardItem.getAmount();
                rewardItem.getType();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                rewardItem.toString();
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * Invoked from the paid-event listener attached in onAdLoaded with each AdValue the SDK
     * reports.
     */
    public void onAdPaid(AdValue value) {
    }

    /**
     * A loaded ad may still have expired. Only refreshRunnable drops stale ads.
     */
    public boolean isAdReady() {
        return rewardedAd != null && !isLoading;
    }
}
