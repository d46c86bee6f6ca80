/*
 * Closes a dialog when a button is clicked, by reading the Dialog from the clicked view's tag,
 * which AnnouncementShowListener sets on the negative button.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calbetix.enseipanel.activity.MainActivity;

public final class AnnouncementDismissListener implements View.OnClickListener {
    public final MainActivity activity;

    public AnnouncementDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((Dialog) view.getTag()).dismiss();
    }
}
