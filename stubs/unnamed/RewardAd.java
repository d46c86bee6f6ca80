// Stand-in for the ad network's RewardedAd: watched at once, it gives its reward.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.*;
import android.text.TextUtils;

public final class RewardAd {
    /**
     * Fixed at 10 here; the ad network's RewardedAd takes the reward amount from the ad unit's
     * settings.
     */
    public static final int rewardAmount = 10;
    public RewardAdContentCallback contentCallback;

    public static void load(Context context, String adUnitId, AdRequestParams request, RewardedLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new AdLoadFailure("No ad unit id"));
            } else {
                callback.onAdLoaded(new RewardAd());
            }
        });
    }

    public final void setContentCallback(RewardAdContentCallback callback) {
        contentCallback = callback;
    }

    public final void show(Activity activity, RewardEarnedListener listener) {
        listener.onUserEarnedReward(rewardAmount);
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
