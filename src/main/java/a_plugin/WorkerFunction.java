/*
 * No-argument callback chosen by an integer: type 0 always throws IllegalStateException saying
 * expedited work needs getForegroundInfo, and any other type returns worker.c().
 */
package a_plugin;

import androidx.work.Worker;

import kotlin.jvm.functions.Function0;

public final class WorkerFunction implements Function0 {
    public final int type;
    public final Worker worker;

    public WorkerFunction(Worker worker, int i) {
        this.type = i;
        this.worker = worker;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Worker worker = this.worker;
        switch (i) {
            case 0:
                worker.getClass();
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
            default:
                return worker.c();
        }
    }
}
