package unnamed;

import android.content.*;

public final class SessionManager {
    // AES key of the backend's version answer
    public static final String secretKey = "EnseiPanelKey#16";

    public final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("enseipanel", Context.MODE_PRIVATE);
    }
}
