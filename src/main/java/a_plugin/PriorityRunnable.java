/*
 * Runnable decorator that sets the current thread to the default priority, 0, before running the
 * delegate.
 */
package a_plugin;

public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;

    public PriorityRunnable(Runnable runnable, int i) {
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(0);
        this.delegate.run();
    }
}
