/*
 * Handles a failed points post made through AppUtils.addPoints: it hides the activity's loading
 * dialog if one exists and shows the Volley error in a toast.
 */
package unnamed;

import com.android.volley.*;
import com.calbetix.enseipanel.activity.MainActivity;

public final class LoginErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public LoginErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        AppUtils.toast(activity, "Network error: " + error);
    }
}
