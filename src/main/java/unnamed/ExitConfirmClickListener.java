/*
 * Confirms leaving the app: the click closes the exit dialog, then finishes this activity and
 * those below it in the task.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calbetix.enseipanel.activity.MainActivity;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitConfirmClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
