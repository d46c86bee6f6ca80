// Stand-in for Play's task executor.
package unnamed;

public interface TaskExecutor {
    void execute(Runnable runnable);
}
