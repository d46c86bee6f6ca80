/*
 * When the announcement dialog appears, it stores the dialog as the tag of its negative button so
 * that a click handler there can dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.calbetix.enseipanel.activity.MainActivity;

import java.lang.ref.WeakReference;

public final class AnnouncementShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final WeakReference<AlertDialog> dialogRef;

    public AnnouncementShowListener(MainActivity activity, WeakReference<AlertDialog> dialogRef) {
        this.activity = activity;
        this.dialogRef = dialogRef;
    }

    // For AnnouncementDismissListener on the negative button
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The weak reference may already be cleared, and then nothing is tagged; an AlertDialog's
        // buttons exist only once it is shown, hence onShow.
        AlertDialog dialog = dialogRef.get();
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTag(dialog);
        }
    }
}
