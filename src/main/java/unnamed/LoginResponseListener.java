/*
 * Takes the server's answer to a points post. It hides any loading dialog, then stores the user
 * through saveUser and has the activity redraw its user info only when the answer is not an error.
 */
package unnamed;

import com.android.volley.Response;
import com.calbetix.enseipanel.activity.MainActivity;

public final class LoginResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public LoginResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (AppUtils.saveUser(activity, response)) {
            activity.refreshUserInfo();
        }
    }
}
