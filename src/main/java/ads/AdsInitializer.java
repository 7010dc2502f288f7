/*
 * Starts the Mobile Ads SDK and, once the SDK reports that initialization is complete, starts the
 * reload loop of the interstitial, rewarded interstitial and app-open managers, each only when its
 * ad unit id is set.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitializer {
    public static AdsInitializer instance = new AdsInitializer();

    public void initialize(Context context) {
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // TextUtils.isEmpty treats a null id and an empty id alike, so a format without an
                // id is skipped entirely.
                if (!TextUtils.isEmpty(AdUnitIds.getInterstitialAdUnitId())) {
                    InterstitialAdManager.getInstance().startPeriodicReload();
                }
                if (!TextUtils.isEmpty(AdUnitIds.getRewardedInterstitialAdUnitId())) {
                    RewardedInterstitialManager.getInstance().startRefreshLoop();
                }
                if (!TextUtils.isEmpty(AdUnitIds.getAppOpenAdUnitId())) {
                    AppOpenAdManager.getInstance().startAutoRefresh();
                }
            }
        });
    }
}
