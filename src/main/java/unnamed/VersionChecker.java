package unnamed;

import android.app.Activity;

import com.android.volley.toolbox.StringRequest;
import com.calbetix.enseipanel.App;
import com.calbetix.enseipanel.activity.SplashActivity;

public final class VersionChecker {
    // The listener gets the backend's version answer on the main thread
    public VersionChecker(Activity activity, VersionCheckListener listener) {
        App.getInstance().addToRequestQueue(new StringRequest(SplashActivity.versionUrl, listener, null));
    }
}
