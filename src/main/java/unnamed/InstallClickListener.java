/*
 * Tells the activity's appUpdateManager to complete a downloaded update when its Install button is
 * clicked.
 */
package unnamed;

import android.view.View;

import com.calbetix.enseipanel.activity.MainActivity;

public final class InstallClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InstallClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }
}
