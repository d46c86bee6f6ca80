// Stand-in for Play in-app updates' InstallState.
package com.google.android.play.core.install;

public final class InstallState {
    public final int status;

    public InstallState(int status) {
        this.status = status;
    }

    public final int installStatus() {
        return status;
    }
}
