/*
 * Holds at most one app-open ad for the application and keeps it fresh. loadAd requests an ad and
 * records its load time. refreshRunnable, started by startAutoRefresh, runs every eight minutes
 * and drops an ad older than two hours before loading again. showAd presents the held ad if it is
 * under four hours old, and drops it and loads a replacement after it is dismissed or fails to
 * show. The fields appOpenAd, isLoading and loadTimeMillis are shared by all these paths and by
 * the SDK callbacks.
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
import com.google.android.gms.ads.appopen.AppOpenAd;

import androidx.annotation.NonNull;
import app.codec.StringDecoder;

import java.util.Date;
import java.util.Objects;

public class AppOpenAdManager {
    public static final String lookupKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * 2 × 3,600,000 = 7,200,000 ms; the refresh loop replaces any ad older than this.
     */
    public static final long TWO_HOURS_MILLIS = 2 * TimeConstants.ONE_HOUR_MILLIS;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static AppOpenAdManager instance = null;

    /**
     * Zero until the first successful load; with zero, wasLoadedWithinHours compares the whole
     * current epoch time against the limit and returns false.
     */
    public long loadTimeMillis = 0;

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }

    // Drops an ad older than two hours and reloads, loads one when there is none; reschedules itself every eight minutes.
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Example: an ad loaded at t=1,000,000 ms is dropped and reloaded once the current
                // time passes 8,200,000 ms.
                if (appOpenAd == null || loadTimeMillis + TWO_HOURS_MILLIS < System.currentTimeMillis()) {
                    appOpenAd = null;
                    loadAd(PrivacyApplication.getInstance());
                }
            } catch (Throwable e) {
                // Rescheduling even after a throw keeps the loop alive; without it, one failed
                // pass would stop all later refreshes.
                mainHandler.removeCallbacks(refreshRunnable);
                mainHandler.postDelayed(refreshRunnable, 8 * TimeConstants.ONE_MINUTE_MILLIS);
                return;
            }
            // Removing pending copies first leaves a single scheduled run, 8 × 60,000 = 480,000 ms
            // from now.
            mainHandler.removeCallbacks(refreshRunnable);
            mainHandler.postDelayed(refreshRunnable, 8 * TimeConstants.ONE_MINUTE_MILLIS);
        }
    };

    public boolean isLoading;
    public AppOpenAd appOpenAd;

    /**
     * Example: with hours 4 and an ad loaded three hours ago, 10,800,000 < 14,400,000, so the
     * result is true; the comparison is strict.
     */
    public final boolean wasLoadedWithinHours(long hours) {
        long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
        return dateDifference < hours * TimeConstants.ONE_HOUR_MILLIS;
    }

    public void onAdPaid(AdValue adValue) {

    }

    /**
     * True only when an ad is held and no load is in flight; the ad's age is not checked here,
     * which showAd does.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && !isLoading;
    }

    /**
     * Schedules the first refresh check 30,000 ms from now and also starts a load right away, so
     * an ad can be ready before that check.
     */
    public void startAutoRefresh() {
        mainHandler.postDelayed(refreshRunnable, 30 * TimeConstants.ONE_SECOND_MILLIS);
        loadAd(PrivacyApplication.getInstance());
    }

    /**
     * The guard and the isLoading flag let repeated calls from the refresh loop, showAd and
     * showAdIfAvailable start at most one request at a time; the callbacks clear the flag later,
     * outside this lock.
     */
    public synchronized void loadAd(Context context) {
        if (appOpenAd != null || isLoading) return;
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, AdUnitIds.getAppOpenAdUnitId(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                onAdPaid(adValue);
                            }
                        });
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        isLoading = false;
                        // This timestamp feeds both the two-hour refresh check and the four-hour
                        // check in isAdNotExpired.
                        loadTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        loadAdError.getMessage();
                        // Clearing both fields lets the next refresh tick or show request retry
                        // the load.
                        appOpenAd = null;
                        isLoading = false;
                    }
                }
        );
    }

    public interface AdCallback {
        void onAdDismissed();

        void onAdUnavailable();
    }

    /**
     * Returns true only after show is called on a held ad under four hours old; otherwise it
     * returns false, and it starts a reload when the held ad has expired.
     */
    public final boolean showAd(Activity activity) {
        if (appOpenAd == null) {
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            return false;
        }

        if (!isAdNotExpired()) {
            appOpenAd = null;
            loadAd(activity);
            return false;
        }

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        // Nulling the ad first is required, because loadAd returns at once while
                        // an ad is held.
                        appOpenAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        Objects.toString(adError);
                        // A failed show is handled like a dismissal: the ad is discarded and a new
                        // one is requested.
                        appOpenAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                    }
                });
        appOpenAd.show(activity);
        StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        return true;
    }

    public final boolean isAdNotExpired() {
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    /**
     * Goes through the singleton rather than this; when no ad is ready it starts a load and
     * returns false, and any exception is printed and also gives false.
     */
    public boolean showAdIfAvailable(final Activity activity) {
        try {
            if (getInstance().isAdAvailable()) {
                return getInstance().showAd(activity);
            }
            StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            getInstance().loadAd(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
