/*
 * Compares the server's encrypted version answer with the installed versionCode. It shows the
 * update dialog only when the server's VersionCode is higher, passing the raw answer on so
 * ApplyUpdateClickListener can decrypt it again.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.calbetix.enseipanel.activity.MainActivity;

import org.json.JSONObject;

public final class VersionCheckListener implements Response.Listener<String> {
    public final MainActivity activity;

    public VersionCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (new JSONObject(CryptoHelper.decrypt(SessionManager.secretKey, response)).getInt("VersionCode") > installed) {
                MainActivity.showUpdateDialog(activity, response);
            }
        } catch (Exception e) {
            // Bad answers, including failed decryption or a missing VersionCode, are only logged.
            Log.e("VersionCheckListener", e.toString());
        }
    }
}
