/*
 * Opens the profile editor, rdz_profile, when clicked, passing an empty extra through
 * AppUtils.openActivity.
 */
package unnamed;

import android.view.View;

import com.calbetix.enseipanel.activity.*;

public final class ProfileClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.openActivity(activity, rdz_profile.class, "");
    }
}
