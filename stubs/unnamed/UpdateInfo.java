// Stand-in for Play's AppUpdateInfo: availability 1 none, 2 available, 3 in progress.
package unnamed;

import android.content.Intent;

public final class UpdateInfo {
    public final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }

    public final Intent getIntent(UpdateOptions options) {
        return availability == 2 && options.type <= 1 ? new Intent() : null;
    }
}
