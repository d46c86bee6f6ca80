/*
 * Opens an email app addressed to the support_email string resource when clicked, using a SENDTO
 * intent with a mailto URI so that only mail apps answer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calbetix.enseipanel.R;
import com.calbetix.enseipanel.activity.MainActivity;

public final class CustomerSupportClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CustomerSupportClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + activity.getString(R.string.support_email))));
    }
}
