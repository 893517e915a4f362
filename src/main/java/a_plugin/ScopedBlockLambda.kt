package a_plugin

/**
 * Registers a new mutation for the calling job, runs [block] on [argument] while holding the
 * session's mutex, then clears the mutation and releases the mutex.
 */
internal class ScopedBlockLambda<R, T>(
    private val owner: CoroutineOwner,
    private val session: MutatorMutex,
    private val block: suspend R.() -> T,
    private val argument: R,
) {
    suspend operator fun invoke(scope: LaunchScope): T {
        // Requires a job in the coroutine context; throws if none is present.
        val job = scope.coroutineContext[ScopeKey]!! as CoroutineJob
        val newMutation = MutatorMutex.Mutation(owner, job)
        MutatorMutex.setMutation(session, newMutation)
        val mutex = session.mutex
        // Locked before the try, so unlock runs only after lock succeeded.
        mutex.lock()
        try {
            try {
                return block(argument)
            } finally {
                // Clears the mutation unless another one has already replaced it
                while (true) {
                    val oldMutation = session.currentMutation
                    // Clears only while this mutation is still current. If the swap fails but it
                    // is still current, the loop retries; if another replaced it, that one is
                    // kept.
                    if (oldMutation.compareAndSet(newMutation, null) ||
                        oldMutation.get() !== newMutation
                    ) {
                        break
                    }
                }
            }
        } finally {
            mutex.unlock(null)
        }
    }
}
