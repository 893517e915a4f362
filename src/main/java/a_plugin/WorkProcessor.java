/*
 * Tracks running work by id in two maps, foreground and enqueued, and guards its listeners and the
 * foreground shutdown with a shared lock object. Lookups and removals check the foreground map
 * first. Removing the last foreground work asks SystemForegroundService to stop and releases the
 * wake lock. Starting work is posted to the task executor and does not run on the caller's thread.
 */
package a_plugin;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WorkProcessor implements ExecutionCallback {

    //region PROPERTIES

    public static final int NO_REASON = 0;

    static {
        WorkLogger.tag("Processor");
    }

    public final Context context;

    public final androidx.work.a configuration;

    public final WorkTaskExecutor taskExecutor;

    public final WorkDatabase workDatabase;

    public final ArrayList<ConstraintsCallback> executionListeners;

    /**
     * Holds ids of work running in the foreground; when stopAndRemoveWork empties this map, the
     * foreground service is stopped.
     */
    public final HashMap<String, WorkerHolder> foregroundWorks;

    public final HashMap<String, WorkerHolder> enqueuedWorks;

    public final HashMap pendingWorkIds;

    public final HashSet cancelledIds;

    public PowerManager.WakeLock wakeLock;

    public final Object lock;
    //endregion PROPERTIES

    //region FUNCTIONS
    public WorkProcessor(final Context context, final androidx.work.a configuration, final WorkTaskExecutor workManagerTaskExecutor, final WorkDatabase workDatabase) {
        super();
        this.wakeLock = null;
        this.lock = new Object();
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = workManagerTaskExecutor;
        this.workDatabase = workDatabase;
        this.enqueuedWorks = new HashMap<>();
        this.foregroundWorks = new HashMap<>();
        this.pendingWorkIds = new HashMap();
        this.executionListeners = new ArrayList<>();
        this.cancelledIds = new HashSet();
    }

    /**
     * Cancels the holder's job with a WorkStopSignal carrying reason n, for example NO_REASON. A
     * null holder cancels nothing and returns false.
     */
    public static boolean stopWorker(final String workId, final WorkerHolder workerHolder, final int n) {
        if (workerHolder != null) {
            workerHolder.job.cancel(new WorkStopSignal(n));
            WorkLogger.get().getClass();
            return true;
        }
        WorkLogger.get().getClass();
        return false;
    }

    public final void addExecutionListener(final ConstraintsCallback listener) {
        synchronized (this.lock) {
            this.executionListeners.add(listener);
        }
    }

    /**
     * Returns the removed holder, or null when the id is in neither map; the pendingWorkIds entry
     * for the id is dropped in both cases.
     */
    public final WorkerHolder stopAndRemoveWork(final String key) {
        final WorkerHolder workerHolder = this.foregroundWorks.remove(key);
        final boolean b = workerHolder != null;
        WorkerHolder workerHolder2 = workerHolder;
        if (!b) {
            workerHolder2 = this.enqueuedWorks.remove(key);
        }
        this.pendingWorkIds.remove(key);
        if (b) {
            synchronized (this.lock) {
                // Only the emptiness check, the stop request and the wake-lock release run under
                // lock; the map removals above happen before the lock is taken.
                if (this.foregroundWorks.isEmpty()) {
                    final int foregroundState = ForegroundDispatcher.STATE;
                    final Intent intent = new Intent(this.context, SystemForegroundService.class);
                    intent.setAction("ACTION_STOP_FOREGROUND");
                    try {
                        this.context.startService(intent);
                    }
                    catch (final Throwable t) {
                        WorkLogger.get().getClass();
                    }
                    if (this.wakeLock != null) {
                        this.wakeLock.release();
                        // Clearing the field keeps a later call from releasing the same wake lock
                        // twice.
                        this.wakeLock = null;
                    }
                }
            }
        }
        return workerHolder2;
    }

    public final WorkerHolder getWorkerWrapper(final String s) {
        final WorkerHolder workerHolder = this.foregroundWorks.get(s);
        if (workerHolder == null) {
            return this.enqueuedWorks.get(s);
        }
        return workerHolder;
    }

    /**
     * taskExecutor must be a WorkTaskExecutorImpl or this cast throws ClassCastException; the
     * start itself runs later on its executor through an EventNotifier.
     */
    public final void startWork(final GenerationalWorkId workGenerationalId) {
        ((WorkTaskExecutorImpl) this.taskExecutor).executor.execute(new EventNotifier(13, this, workGenerationalId));
    }
    //endregion FUNCTIONS
}
