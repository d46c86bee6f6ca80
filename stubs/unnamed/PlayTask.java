// Stand-in for Play's Task.
package unnamed;

import java.util.*;

public final class PlayTask {
    public final Object result;
    public final Queue<SuccessListenerEntry> listenerQueue = new ArrayDeque<>();

    public PlayTask(Object result) {
        this.result = result;
    }

    /**
     * Listeners run only when this is called, not on their own once the task completes, as they do
     * with Play's Task.
     */
    public final void notifyListeners() {
        for (SuccessListenerEntry entry; (entry = listenerQueue.poll()) != null; ) {
            SuccessListener listener = entry.listener;
            entry.executor.execute(() -> listener.onSuccess(result));
        }
    }
}
