/*
 * Runs scheduled work synchronously on the calling thread. The returned disposable does nothing,
 * because the work has already finished when it comes back.
 */
package a_plugin;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler extends TaskScheduler {
    public static final int ID;

    static {
        ID = 0;
        new ImmediateScheduler();
    }

    public ImmediateScheduler() {
    }

    @Override
    public final TaskScheduler.Worker createWorker() {
        return new ImmediateWorker();
    }

    @Override
    public final Disposable scheduleNow(Runnable runnable) {
        runnable.run();
        return NoOpDisposable.INSTANCE;
    }

    @Override
    public final Disposable scheduleDelayed(Runnable runnable, long j, TimeUnit timeUnit) {
        // The delay blocks the caller by sleeping. If the sleep is interrupted, the interrupt flag
        // is restored, the error is reported and the runnable is not run.
        try {
            timeUnit.sleep(j);
            runnable.run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            WorkSpecIds.reportError(e);
        }
        return NoOpDisposable.INSTANCE;
    }
}
