// Stand-in for Play in-app updates' InstallStateUpdatedListener.
package unnamed;

public interface InstallStateListener {
    void onStateUpdate(Object state);
}
