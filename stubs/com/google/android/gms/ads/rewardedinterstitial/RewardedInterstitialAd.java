// Stand-in for Google Mobile Ads (not served here): only the members this app calls.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** Loads at once (on the main looper): shown, it reports shown, the reward, then dismissed. */
public class RewardedInterstitialAd {
    /**
     * Fixed for every show; the library reports the reward set for the ad unit.
     */
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public String toString() {
            return "RewardItem{amount=1, type=reward}";
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback fullScreenContentCallback;

    RewardedInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedInterstitialAdLoadCallback loadCallback) {
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        // Always succeeds, ignoring the ad unit id; the library can report onAdFailedToLoad.
        ad.mainHandler.post(() -> loadCallback.onAdLoaded(ad));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** The stand-in reports no paid events. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /**
     * Rewards every call; the library fails shows after the first.
     */
    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        mainHandler.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(REWARD);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
