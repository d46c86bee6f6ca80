// Stand-in for Play's AppUpdateManager: no update unless a test sets one; a flow downloads at once.
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;

import java.util.*;

public final class UpdateManager {
    public static int availability = 1;
    public final Set<InstallStateListener> listeners = new HashSet<>();

    public final PlayTask getUpdateInfo() {
        return new PlayTask(new UpdateInfo(availability));
    }

    public final void startUpdateFlow(UpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        listeners.forEach(listener -> listener.onStateUpdate(new InstallState(11)));
    }

    public final void registerListener(InstallStateListener listener) {
        listeners.add(listener);
    }

    public final void unregisterListener(InstallStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only resets availability; Play's completeUpdate installs the downloaded update and restarts
     * the app.
     */
    public final void completeUpdate() {
        availability = 1;
    }
}
