// Stand-in for Play's queued success listener.
package unnamed;

public final class SuccessListenerEntry {
    public final TaskExecutor executor;
    public final SuccessListener listener;

    public SuccessListenerEntry(TaskExecutor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
