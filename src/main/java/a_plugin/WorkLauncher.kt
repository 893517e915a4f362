/*
 * Starts work by running a StopWorkRunnable with the processor, work spec, false and i on the
 * executor of a DefaultWorkTaskExecutor; any other executor type fails the cast.
 */
package a_plugin

class WorkLauncher(val processor: WorkProcessor, val workTaskExecutor: WorkTaskExecutor) :
    Placeholder8 {
    fun startWork(workSpecId: WorkSpecInfo, i: Int) {
        val runnable = StopWorkRunnable(
            processor,
            workSpecId,
            false,
            i
        )
        (workTaskExecutor as DefaultWorkTaskExecutor).executor.execute(runnable)
    }
}
