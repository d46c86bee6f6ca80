/*
 * Opens the market details page for this app's package name when clicked, leaving it to an
 * installed store app to show the rating page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calbetix.enseipanel.activity.MainActivity;

public final class RateAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
