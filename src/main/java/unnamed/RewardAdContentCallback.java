/*
 * After a rewarded ad closes, clears the activity's rewardedAd and asks it to load the next one.
 */
package unnamed;

import com.calbetix.enseipanel.activity.MainActivity;

public final class RewardAdContentCallback {
    public final MainActivity activity;

    public RewardAdContentCallback(MainActivity activity) {
        this.activity = activity;
    }

    public final void onAdDismissedFullScreenContent() {
        activity.rewardedAd = null;
        activity.loadRewardedAd();
    }
}
