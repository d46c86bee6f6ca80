package unnamed;

import com.calbetix.enseipanel.activity.MainActivity;

/**
 * Same as the scratch-card click: this tile also shows the rewarded ad.
 */
public final class SpinWheelClickListener extends ScratchCardClickListener {
    public SpinWheelClickListener(MainActivity activity) {
        super(activity);
    }
}
