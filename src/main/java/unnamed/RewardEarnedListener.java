/*
 * Credits an ad reward: the earned amount is posted to the server as points through
 * AppUtils.addPoints.
 */
package unnamed;

import com.calbetix.enseipanel.activity.MainActivity;

public final class RewardEarnedListener {
    public final MainActivity activity;

    public RewardEarnedListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onUserEarnedReward(int amount) {
        AppUtils.addPoints(activity, amount);
    }
}
