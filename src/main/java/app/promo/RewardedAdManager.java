/*
 * Loads and shows a rewarded ad through one shared instance, and keeps a reward flag separate from
 * the ad itself. Either public load method requests an ad for its own unit and reports the outcome
 * through a RewardedAdCallback. A loaded ad replaces any earlier one, and a failed load clears it.
 * showRewardedAd does nothing until a load has succeeded. The reward flag changes only through
 * markRewardGranted and resetReward.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {
    private static RewardedAdManager instance = new RewardedAdManager();
    /**
     * The most recently loaded ad; null before any load and after a failed one.
     */
    private RewardedAd rewardedAd;
    private boolean rewardGranted = false;

    protected RewardedAdManager() {
    }

    public static synchronized RewardedAdManager getInstance() {
        return instance;
    }

    public interface RewardedAdCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    /**
     * Asynchronous: the result arrives later on the callback. The callback must not be null, since
     * both outcomes call it.
     */
    private void loadRewardedAd(Context context, String adUnitId, final RewardedAdCallback callback) {
        RewardedAd.load(
                context,
                adUnitId,
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        callback.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        rewardedAd = null;
                        callback.onAdFailed();
                    }
                });
    }

    public void resetReward() {
        rewardGranted = false;
    }

    public boolean isRewardGranted() {
        return rewardGranted;
    }

    public void loadPrimaryRewardedAd(Context context, RewardedAdCallback callback) {
        loadRewardedAd(context, "YOUR_REWARDED_AD_UNIT_ID_1", callback);
    }

    public void loadSecondaryRewardedAd(Context context, RewardedAdCallback callback) {
        loadRewardedAd(context, "YOUR_REWARDED_AD_UNIT_ID_2", callback);
    }

    public void markRewardGranted() {
        rewardGranted = true;
    }

    /**
     * Does nothing when no ad is loaded, so callers should wait for onAdLoaded first. The listener
     * receives the earned-reward event.
     */
    public void showRewardedAd(Activity activity, OnUserEarnedRewardListener listener) {
        if (rewardedAd != null) {
            rewardedAd.show(activity, listener);
        }
    }
}
