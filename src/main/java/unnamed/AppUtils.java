/*
 * Shared helpers for preferences, network state, locale, navigation, dialogs and toasts, all
 * working on one preferences file reached through SessionManager. saveUser copies a server's JSON
 * user object into those preferences. addPoints posts a points credit with the stored email and
 * password, and its listeners store the returned user and refresh MainActivity.
 */
package unnamed;

import android.app.*;
import android.content.*;
import android.content.res.*;
import android.net.*;
import android.widget.Toast;

import com.calbetix.enseipanel.App;
import com.calbetix.enseipanel.activity.*;

import java.util.*;

import org.json.*;

public final class AppUtils {

    // A null context stands for the application
    public static SharedPreferences preferences(Context context) {
        // Each call wraps getSharedPreferences for the same file, so any context gives the same
        // store.
        return new SessionManager(context == null ? App.getInstance() : context).preferences;
    }

    public static String getPref(Context context, String key) {
        // Keys that were never stored read as an empty string.
        return preferences(context).getString(key, "");
    }

    public static void setPref(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // An empty code is the device's language
    public static void setLanguage(Context context, String code) {
        Configuration configuration = context.getResources().getConfiguration();
        // e.g. "fr" selects French resources, while "" falls back to the JVM default locale.
        configuration.setLocale(code.isEmpty() ? Locale.getDefault() : new Locale(code));
        context.getResources().updateConfiguration(configuration, null);
    }

    public static void openActivity(Context context, Class<?> activity, String extra) {
        context.startActivity(new Intent(context, activity).putExtra("extra", extra));
    }

    // Its one button closes the app
    public static void showBlockedDialog(Context context, String message) {
        // The dialog cannot be cancelled, so its OK button is the way out, and dismissing it
        // finishes this activity and those below it in the task.
        showNoInternetDialog(context, message).setOnDismissListener(dialog -> ((Activity) context).finishAffinity());
    }

    public static AlertDialog showNoInternetDialog(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setCancelable(false).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    // Stores the user that the server answers; shows the server's error instead and returns false
    public static boolean saveUser(Context context, String response) {
        try {
            JSONObject user = new JSONObject(response);
            if (!user.has("error")) {
                SharedPreferences.Editor editor = preferences(context).edit();
                // Every field is stored as text, e.g. points 950 becomes "950"; keys missing from
                // the answer keep their old values.
                user.keys().forEachRemaining(key -> editor.putString(key, user.optString(key)));
                editor.apply();
                return true;
            }
            // The server marks a failure with an error field, and its text becomes the toast.
            toast(context, user.getString("error"));
        } catch (JSONException e) {
            toast(context, e.getMessage());
        }
        return false;
    }

    public static void addPoints(MainActivity activity, int points) {
        // The amount travels as text, e.g. 20 becomes "20"; the answer is handled like a user
        // answer.
        Map<String, String> params = Map.of("email", getPref(activity, "user_email"),
                "password", getPref(activity, "password"), "points", String.valueOf(points));
        App.getInstance().addToRequestQueue(new PostRequest(SplashActivity.pointsUrl, params,
                new LoginResponseListener(activity), new LoginErrorListener(activity)));
    }
}
