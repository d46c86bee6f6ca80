// Stand-in for Play's TaskExecutors.
package unnamed;

import android.os.*;

public final class UiExecutors {
    public static final TaskExecutor mainThread = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
