/*
 * Stops one work spec on a WorkProcessor. A forced stop removes the work under the processor lock
 * and then stops the worker; an unforced stop does so only when the work is not in the foreground
 * and this token is still pending for its id.
 */
package a_plugin

class StopWorkRunnable(
    @JvmField val processor: WorkProcessor,
    @JvmField val token: WorkSpecInfo,
    @JvmField val forceStop: Boolean,
    @JvmField val stopReason: Int
) : Runnable {

    constructor(processor: WorkProcessor, token: WorkSpecInfo, forceStop: Boolean) :
        this(processor, token, forceStop, -512)

    override fun run() {
        // Returning to stop leaves only this block, so the logging at the end runs on every path.
        run stop@{
            val processor = processor
            val id = token.id.workSpecId
            if (forceStop) {
                // Removal happens under the lock, while stopWorker runs after the lock is
                // released.
                val work = synchronized(processor.lock) {
                    processor.stopAndRemoveWork(id)
                }
                WorkProcessor.stopWorker(id, work, stopReason)
            } else {
                val work = synchronized(processor.lock) {
                    if (processor.foregroundWorks[id] != null) {
                        // Work running in the foreground is not stopped here
                        AppLogger3.get()
                        return@stop
                    }
                    val tokens = processor.pendingWorkIds[id] as Set<*>?
                    if (tokens == null || !tokens.contains(token)) {
                        return@stop
                    }
                    processor.stopAndRemoveWork(id)
                }
                WorkProcessor.stopWorker(id, work, stopReason)
            }
        }
        AppLogger3.get()
        AppLogger3.tagWithPrefix("StopWorkRunnable")
    }
}
