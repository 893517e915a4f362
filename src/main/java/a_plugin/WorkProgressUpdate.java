/*
 * Pairs a work spec id with its WorkManager progress Data, both final fields set only in the
 * constructor.
 */
package a_plugin;

import androidx.work.Data;

public final class WorkProgressUpdate {
    public final Data mProgress;
    public final String mWorkSpecId;

    public WorkProgressUpdate(String workSpecId, Data progress) {
        this.mWorkSpecId = workSpecId;
        this.mProgress = progress;
    }
}
