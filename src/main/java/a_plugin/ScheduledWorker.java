/*
 * Sends each runnable at once to the worker's own one-thread executor and returns the wrapping
 * task as its Disposable. A loop links the executor's Future into the task unless the task has
 * already finished or been disposed, and in the disposed case it cancels the Future. Disposing the
 * worker makes later schedule calls return a no-op disposable and shuts the executor down with
 * shutdownNow.
 */
package a_plugin;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

// Worker that runs its tasks on a single-threaded scheduled executor.
public class ScheduledWorker extends TaskScheduler.Worker {

    public final ScheduledExecutorService executor;
    public volatile boolean disposed;

    public ScheduledWorker(ThreadFactory threadFactory) {
        boolean useCancelRemove = ExecutorPools.purgeEnabled;
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1, threadFactory);
        // With purging enabled, a ScheduledThreadPoolExecutor is registered in the shared pools
        // map, keyed by itself.
        if (ExecutorPools.purgeEnabled && (exec instanceof ScheduledThreadPoolExecutor)) {
            ScheduledThreadPoolExecutor stpe = (ScheduledThreadPoolExecutor) exec;
            ExecutorPools.pools.put(stpe, exec);
        }
        this.executor = exec;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final Disposable schedule(Runnable runnable, TimeUnit timeUnit) {
        // Once disposed, nothing is submitted and callers get the shared no-op disposable.
        if (this.disposed) {
            return NoOpDisposable.INSTANCE;
        }
        ExecutorService exec = this.executor;
        ScheduledTask task = new ScheduledTask(runnable, null);
        try {
            Future fut = exec.submit((Callable) task);
            Object cur;
            // Retry loop over slot 1 of the task. DONE means the task already finished, so nothing
            // is linked. Sync disposal cancels the Future without interrupting and async disposal
            // cancels with interrupt. Otherwise the Future is swapped in, and a failed swap means
            // the slot changed at the same moment, so the loop reads it again.
            while (true) {
                cur = task.get(1);
                if (cur == ScheduledTask.DONE) {
                    break;
                }
                if (cur == ScheduledTask.SYNC_DISPOSED) {
                    fut.cancel(false);
                    break;
                }
                if (cur == ScheduledTask.ASYNC_DISPOSED) {
                    fut.cancel(true);
                    break;
                }
                if (task.compareAndSet(1, cur, fut)) {
                    break;
                }
            }
        } catch (RejectedExecutionException rej) {
            MiscUtils.reportError(rej);
        }
        return task;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Runs with a null time unit, the same path as schedule.
        schedule(runnable, null);
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            // The volatile flag is set before shutdown, so concurrent schedule calls see the
            // disposal and stop submitting.
            this.disposed = true;
            this.executor.shutdownNow();
        }
    }
}
