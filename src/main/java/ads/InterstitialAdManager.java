/*
 * Keeps at most one Google Mobile Ads interstitial in memory and loads, shows and periodically
 * refreshes it. loadAd is the only place that starts a request, and it does nothing while an ad is
 * held or a load is pending. tryShow shows a held ad or else starts a load and returns false.
 * After an ad is dismissed or fails to show, the ad is cleared and a new load begins.
 * startPeriodicReload runs reloadTask every two hours to replace an ad that is missing or older
 * than that interval. The three instance fields are shared between these paths and the
 * asynchronous SDK callbacks.
 */
package ads;

import app.codec.StringDecoder;

import app.common.MainThreadPoster;

import android.app.Activity;
import android.content.Context;

import com.calculator.app.hider.space.PrivacyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import androidx.annotation.NonNull;


public class InterstitialAdManager {
    /**
     * Decoded once, when the class is initialised.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by getInstance.
     */
    public static InterstitialAdManager instance = null;
    /**
     * Null when nothing is loaded, and set back to null after dismissal, show failure or load
     * failure.
     */
    public InterstitialAd interstitialAd;
    /**
     * True from the start of a request until either load callback runs. While it is true, loadAd
     * starts nothing new.
     */
    public boolean isLoading;
    /**
     * Set on each successful load. reloadTask uses it to judge the ad's age.
     */
    public long loadTimeMillis = 0L;

    /**
     * 120 * 60 * 1000 = 7200000 ms, which is two hours.
     */
    public static final long refreshIntervalMs = 120 * 60 * 1000;

    public interface AdCallback {
        void onAdDismissed();
        void onAdFailed();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads immediately and schedules the first refresh check one interval later.
     */
    public void startPeriodicReload() {
        MainThreadPoster.postDelayed(reloadTask, refreshIntervalMs);
        loadAd(PrivacyApplication.getInstance());
    }

    public Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Example: an ad loaded at time t is checked at t + 7200000. The sum is <= now, so
                // the ad is dropped and reloaded.
                if (interstitialAd == null || loadTimeMillis + refreshIntervalMs <= System.currentTimeMillis()) {
                    interstitialAd = null;
                    loadAd(PrivacyApplication.getInstance());
                }
            } catch (Throwable ignored) {
                // keep rescheduling even if reloading fails
            } finally {
                // Removing pending copies before reposting leaves a single scheduled task, even if
                // startPeriodicReload was called more than once.
                MainThreadPoster.removeCallbacks(reloadTask);
                MainThreadPoster.postDelayed(reloadTask, refreshIntervalMs);
            }
        }
    };

    public synchronized void loadAd(Context context) {
        // Blocks a second request while an ad is held or a load is in flight.
        if (interstitialAd != null || isLoading) {
            return;
        }

        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so the fields change later in the callbacks below.
        InterstitialAd.load(
                context,
                AdUnitIds.getInterstitialAdUnitId(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        // Revenue events are forwarded to onAdPaid, which has an empty body here.
                        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                InterstitialAdManager.this.onAdPaid(adValue);
                            }
                        });
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        isLoading = false;
                        loadTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // Clearing both fields lets the next loadAd call start a fresh request.
                        interstitialAd = null;
                        isLoading = false;
                    }
                });
    }

    public void onAdPaid(AdValue adValue) {
    }

    /**
     * Returns false both while a load is only starting and on any exception. AdDisplayHelper then
     * moves on to its next ad type.
     */
    public boolean tryShow(Activity activity) {
        try {
            if (getInstance().isAdAvailable()) {
                return getInstance().showAd(activity);
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                getInstance().loadAd(activity);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean showAd(Activity activity) {
        if (interstitialAd == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        // The callback is attached before show so that dismissal and show failure are observed.
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The ad must be cleared first, because loadAd returns early while
                        // interstitialAd is non-null.
                        interstitialAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        interstitialAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        interstitialAd.show(activity);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Reports true once show has been requested. A later display failure arrives only through
        // the callback above, after AdDisplayHelper has already recorded the time.
        return true;
    }

    public boolean isAdAvailable() {
        // A held ad counts as available only when no load is marked in progress.
        return interstitialAd != null && !isLoading;
    }
}
