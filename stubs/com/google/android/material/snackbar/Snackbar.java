// Stand-in for Material's Snackbar: shown, its view is in the parent.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.*;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int[] SNACKBAR_CONTENT_STYLE_ATTRS = {android.R.attr.buttonStyle, android.R.attr.textViewStyle};
    public final ViewGroup parent;
    public final ViewGroup view;
    public int duration;
    public boolean hasAction;
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            parent.addView(view);
            SnackbarManager manager = SnackbarManager.getInstance();
            manager.scheduleTimeoutLocked(manager.currentSnackbar);
        }

        @Override
        public void dismiss(int event) {
            parent.removeView(view);
            SnackbarManager.getInstance().onDismissed(this);
        }
    };

    public Snackbar(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.parent = parent;
        view = new FrameLayout(context);
        view.addView(content);
    }

    public int getDuration() {
        return duration;
    }

    public void dismiss() {
        SnackbarManager manager = SnackbarManager.getInstance();
        if (manager.isCurrentSnackbarLocked(managerCallback)) {
            // Passes event 0, which Material defines as a swipe; Material's Snackbar.dismiss
            // reports the manual event, 3.
            manager.cancelSnackbarLocked(manager.currentSnackbar, 0);
        }
    }
}
