/*
 * Runs doWork under a mutex, checking completion both before locking and after locking, so a
 * caller that waited for the lock skips the work if completion was reached meanwhile.
 */
package a_plugin

abstract class ContinuationLoop {

    val lock: SuspendingMutex = MutexFactory.newMutex()
    val completion: CompletableSignal = SharedDefaults.newCompletableSignal()

    abstract suspend fun doWork()

    suspend fun runLoop() {
        if (completion.isCompleted) return

        lock.lock()
        try {
            if (!completion.isCompleted) {
                doWork()
                completion.G(Unit)
            }
        } finally {
            lock.unlock(null)
        }
    }
}
