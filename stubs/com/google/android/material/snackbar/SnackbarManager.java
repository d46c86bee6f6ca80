// Stand-in for Material's SnackbarManager: one snackbar at a time.
package com.google.android.material.snackbar;

import android.os.*;

import java.lang.ref.WeakReference;

public class SnackbarManager {
    private static final SnackbarManager instance = new SnackbarManager();
    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SnackbarRecord currentSnackbar, nextSnackbar;

    public static SnackbarManager getInstance() {
        return instance;
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return currentSnackbar != null && currentSnackbar.callback.get() == callback;
    }

    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration != -2) {
            // Waits at least 1500 ms, so LENGTH_LONG (0) times out after 1500 ms and a shorter
            // custom duration is raised; Material waits 2750 ms for LENGTH_LONG and uses a
            // positive duration as given.
            handler.postAtTime(() -> cancelSnackbarLocked(record, 2), record, SystemClock.uptimeMillis() + Math.max(record.duration, 1500));
        }
    }

    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    void onDismissed(Callback callback) {
        if (isCurrentSnackbarLocked(callback)) {
            currentSnackbar = nextSnackbar;
            nextSnackbar = null;
            if (currentSnackbar != null) {
                currentSnackbar.callback.get().show();
            }
        }
    }

    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        public int duration;
        public final WeakReference<Callback> callback;

        public SnackbarRecord(int duration, Callback callback) {
            this.duration = duration;
            this.callback = new WeakReference<>(callback);
        }
    }
}
