/*
 * Runs suspend mutators one at a time under a coroutine mutex and tracks the current mutation in
 * an atomic reference. A newer caller with equal or higher priority cancels the running job before
 * it waits for the lock. A lower-priority caller is rejected with CancellationException.
 */
package a_plugin

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference

class MutatorMutex {

    val mutatorMutex = createCoroutineMutex()

    val mutationJob = AtomicReference<Mutation?>(null)

    class Mutation(
        val priority: CoroutineOwner,
        val job: CoroutineJob
    )

    suspend fun mutate(
        newPriority: CoroutineOwner,
        mutator: suspend () -> Any?
    ): Any? = ConcurrentRefreshRunner.runInScope {
        val currentJob = job
        val newMutation = Mutation(priority = newPriority, job = currentJob)
        try {
            // This must run before taking the lock. Cancelling the old job first lets it release
            // the mutex so this mutator can proceed.
            setMutation(this@MutatorMutex, newMutation)
            mutatorMutex.withMutex {
                mutator()
            }
        } finally {
            // Only null out our mutation if it hasn't been replaced in the meantime.
            mutationJob.compareAndSet(newMutation, null)
        }
    }

    // Installs the mutation unless the current one has a higher priority; the replaced one is cancelled.
    fun setMutation(mz: MutatorMutex, mutation: Mutation) {
        val currentRef = mz.mutationJob
        // The inner loop retries the swap while the reference still holds the value read. The
        // outer loop rereads the value and rechecks priority once another thread has replaced it.
        while (true) {
            val current: Mutation? = currentRef.get()
            if (current != null && mutation.priority.compareTo(current.priority) < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            do {
                if (currentRef.compareAndSet(current, mutation)) {
                    if (current != null) {
                        current.job.cancel(MutationCancelledException())
                    }
                    return
                }
            } while (currentRef.get() == current)
        }
    }
}
