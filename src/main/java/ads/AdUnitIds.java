/*
 * Supplies the ad unit id strings for three full-screen ad formats, each one produced by a
 * StringDecoder.decode call every time its getter runs.
 */
package ads;

import app.codec.StringDecoder;

public class AdUnitIds {

    /**
     * Read by RewardedInterstitialManager.loadAd as the unit id passed to
     * RewardedInterstitialAd.load.
     */
    public static String getRewardedInterstitialAdUnitId() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getAppOpenAdUnitId() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getInterstitialAdUnitId() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
