/*
 * Shares a referral message as plain text. The share_text resource is formatted with the stored
 * user_reffer_code and sent through a SEND intent, so the user picks the target app.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calbetix.enseipanel.R;
import com.calbetix.enseipanel.activity.MainActivity;

public final class ReferAndEarnClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ReferAndEarnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getString(R.string.share_text, AppUtils.getPref(activity, "user_reffer_code"))));
    }
}
