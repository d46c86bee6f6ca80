/*
 * Button of the incomplete-profile dialog: it opens the profile editor and then dismisses the
 * dialog that asked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.calbetix.enseipanel.activity.*;

public final class UpdateProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public UpdateProfileClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openActivity(activity, rdz_profile.class, "");
        dialog.dismiss();
    }
}
