/*
 * Reuses the scratch-card click, so this tile also shows the rewarded ad.
 */
package unnamed;

import com.calbetix.enseipanel.activity.MainActivity;

public final class MathSolverClickListener extends ScratchCardClickListener {
    public MathSolverClickListener(MainActivity activity) {
        super(activity);
    }
}
