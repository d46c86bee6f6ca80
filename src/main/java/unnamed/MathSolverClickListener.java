package unnamed;

import com.calbetix.enseipanel.activity.MainActivity;

// An earning tile, like the scratch card
public final class MathSolverClickListener extends ScratchCardClickListener {
    public MathSolverClickListener(MainActivity activity) {
        super(activity);
    }
}
