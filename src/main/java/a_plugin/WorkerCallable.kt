/*
 * Callable over a WorkerHolder with two modes chosen by kind. Kind 0 reports whether the work
 * should be held back. Other kinds claim enqueued work by setting it running, marking it
 * scheduled, updating flags and returning true. Work that is not enqueued gives false.
 */
package a_plugin

import java.util.concurrent.Callable

internal class WorkerCallable(private val owner: WorkerHolder, private val kind: Int) : Callable<Boolean> {

    override fun call(): Boolean = when (kind) {
        0 -> {
            val workSpec = owner.workSpec
            // True when the spec is not enqueued, or when it is periodic or retried and its next
            // run time is still ahead. For example, an enqueued one-shot spec with runAttemptCount
            // 0 returns false.
            if (workSpec.state !== WorkState.ENQUEUED) {
                // Logger lookup only; no message is written
                androidx.work.impl.c.a
                AppLogger3.get()
                true
            } else if ((workSpec.isPeriodic || (
                    workSpec.state === WorkState.ENQUEUED &&
                        workSpec.runAttemptCount > 0
                    )) &&
                owner.clock.currentTimeMillis() < workSpec.nextRunTime()
            ) {
                AppLogger3.get()
                androidx.work.impl.c.a
                true
            } else {
                false
            }
        }
        else -> {
            val dao = owner.workDao as WorkDaoImpl
            val workSpecId = owner.workSpecId
            if (dao.getState(workSpecId) === WorkState.ENQUEUED) {
                dao.setState(workSpecId, WorkState.RUNNING)
                val executed = androidx.room.util.a.b(dao.database, false, true) {
                    dao.markWorkSpecScheduled(workSpecId, it)
                }
                val workCount = executed as Number
                workCount.toInt()
                dao.updateFlags(-256, workSpecId)
                true
            } else {
                false
            }
        }
    }
}
