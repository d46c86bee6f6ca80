/*
 * Click handler for earning tiles; each click asks MainActivity to show its rewarded ad, and
 * onClick is final, so subclasses keep this behaviour.
 */
package unnamed;

import android.view.View;

import com.calbetix.enseipanel.activity.MainActivity;

public class ScratchCardClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScratchCardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.showRewardedAd(activity);
    }
}
