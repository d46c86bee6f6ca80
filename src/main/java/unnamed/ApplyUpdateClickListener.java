/*
 * Opens an update's download link when the update dialog's button is clicked. The stored version
 * answer is decrypted, its Url field is read, and the link is handed to a VIEW intent.
 */
package unnamed;

import android.content.*;
import android.net.Uri;
import android.util.Log;

import com.calbetix.enseipanel.activity.MainActivity;

import org.json.JSONObject;

public final class ApplyUpdateClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String response;

    public ApplyUpdateClickListener(MainActivity activity, String response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            // Decrypting happens again here because only the encrypted answer is passed along.
            String url = new JSONObject(CryptoHelper.decrypt(SessionManager.secretKey, response)).getString("Url");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // A decryption or JSON failure, or no app for the link, is only logged.
            Log.e("ApplyUpdateClickListener", e.toString());
        }
    }
}
