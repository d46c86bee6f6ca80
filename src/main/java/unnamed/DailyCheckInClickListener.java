/*
 * Grants the daily check-in points at most once per calendar day, keeping the last check-in date
 * in preferences under check_in_date.
 */
package unnamed;

import android.view.View;

import com.calbetix.enseipanel.R;
import com.calbetix.enseipanel.activity.MainActivity;

import java.time.LocalDate;

public final class DailyCheckInClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DailyCheckInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // LocalDate.now uses the device's time zone, so a new day starts at local midnight.
        String today = LocalDate.now().toString();
        if (today.equals(AppUtils.getPref(activity, "check_in_date"))) {
            // Zero points marks a repeat check-in on the same day.
            activity.showCheckInResult(0);
            return;
        }
        int points = Integer.parseInt(activity.getString(R.string.daily_check_in_points));
        // The date is saved before the server answers, so the day counts as used even if the
        // credit post fails.
        AppUtils.setPref(activity, "check_in_date", today);
        AppUtils.addPoints(activity, points);
        activity.showCheckInResult(points);
    }
}
