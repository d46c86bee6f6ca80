// Stand-in for a hosted realtime database: the JSON file that enseipanel.database names.
package unnamed;

import android.os.*;

import java.nio.file.*;

import org.json.JSONObject;

public final class RemoteDatabase {
    public final String path;

    public RemoteDatabase(String path) {
        this.path = path;
    }

    public static RemoteDatabase getInstance() {
        return new RemoteDatabase("");
    }

    public final RemoteDatabase getReference(String child) {
        return new RemoteDatabase(child);
    }

    /**
     * Reads the file once and calls the listener once; a real value listener is called again on
     * each later change.
     */
    public final void addListener(DatabaseListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String file = System.getProperty("enseipanel.database", "stubs/database.json");
            Object node = new JSONObject(Files.readString(Paths.get(file))).opt(path);
            handler.post(() -> listener.onDataChange(new DatabaseSnapshot(node)));
        } catch (Exception e) {
            handler.post(() -> listener.onCancelled(new DatabaseFailure(e.toString())));
        }
    }
}
