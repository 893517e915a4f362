/*
 * Shares one running job per key. Under the mutex, a cached job that is not cancelled is reused,
 * otherwise a new one is started and stored. Every caller then awaits it.
 */
package a_plugin

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

@Suppress("UNCHECKED_CAST")
private suspend fun <T> JobCache.dedupeJob(key: Any, block: suspend () -> T): T = coroutineScope {
    val cachedJob =
        mutex.withLock {
            val cached = jobs[key]
            if (cached == null || cached.isCancelled) {
                // The fresh Job parent detaches the task from this caller's scope, so one caller's
                // cancellation does not cancel the shared job.
                async(Job()) { block() }
                    .also {
                        jobs[key] = it
                    }
            } else {
                cached
            }
        }
    cachedJob.await() as T
}
