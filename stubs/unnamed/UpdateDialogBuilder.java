// Stand-in for androidx.appcompat's AlertDialog.Builder.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public final class UpdateDialogBuilder {
    public final Context context;
    public final AlertController.AlertParams params = new AlertController.AlertParams();

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns the platform android.app.AlertDialog, not the androidx AlertDialog that androidx's
     * Builder.create gives.
     */
    public final AlertDialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(params.mTitle)
                .setMessage(params.mMessage)
                .setCancelable(params.mCancelable)
                .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                .create();
    }
}
