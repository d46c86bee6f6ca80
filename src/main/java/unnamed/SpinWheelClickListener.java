package unnamed;

import com.calbetix.enseipanel.activity.MainActivity;

// An earning tile, like the scratch card
public final class SpinWheelClickListener extends ScratchCardClickListener {
    public SpinWheelClickListener(MainActivity activity) {
        super(activity);
    }
}
