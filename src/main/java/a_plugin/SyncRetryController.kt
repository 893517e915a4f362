/*
 * Tracks the sync-enabled flag and a generation number under one lock, and publishes them as a
 * StateFlow. Callers pass a generation with each job or retry permit, and work is accepted only
 * while sync is enabled and that generation still matches, so work from an older generation is
 * rejected. Jobs are cancelled after the lock is released.
 */
package a_plugin

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SyncRetryController(
  private val maxAttempts: Int = 5,
  private val baseDelayMillis: Long = 1_000L,
) {
  data class Snapshot(
    val syncEnabled: Boolean,
    val generation: Long,
  )

  data class RetryPermit(
    val id: Long,
    val generation: Long,
    val attempt: Int,
    val delayMillis: Long,
  )

  data class Transition(
    val generation: Long,
    val syncEnabled: Boolean,
    val jobsToCancel: List<Job>,
  )

  private val lock = Any()
  private val state = MutableStateFlow(Snapshot(syncEnabled = false, generation = 0L))
  val stateFlow = state.asStateFlow()

  private var activeJob: Job? = null

  private var pendingRetryJob: Job? = null
  private var retryGeneration: Long? = null
  private var retryId: Long = 0L

  private var attempt: Int = 0
  private var pendingGeneration: Long? = null

  /**
   * Clears the retry state and resets attempt to 0 under the lock, then cancels the previous job
   * outside it.
   */
  fun cancelPendingRetry() {
    val job = synchronized(lock) {
      val j = pendingRetryJob
      retryGeneration = null
      pendingRetryJob = null
      attempt = 0
      j
    }
    job?.cancel()
  }

  /**
   * A permit is valid only while sync is on and its generation matches the state, the retry
   * generation and the retry id. It reads these fields under the lock.
   */
  fun consumeRetry(permit: RetryPermit): Boolean {
    return synchronized(lock) {
      val current = state.value
      current.syncEnabled &&
        current.generation == permit.generation &&
        retryGeneration == permit.generation &&
        retryId == permit.id
    }
  }

  fun attachJob(generation: Long, job: Job) {
    val attached = synchronized(lock) {
      val current = state.value
      // Attaching also requires pendingGeneration to equal generation; a refused job is cancelled
      // at once.
      val ok = current.syncEnabled && current.generation == generation && pendingGeneration == generation
      if (ok) activeJob = job
      ok
    }
    if (!attached) {
      job.cancel()
    }
  }

  fun clearJob(generation: Long): Boolean {
    return synchronized(lock) {
      val pending = pendingGeneration
      // Only the pending generation is cleared; a stale or repeated call returns false and leaves
      // activeJob unchanged.
      if (pending == null || pending != generation) return@synchronized false
      pendingGeneration = null
      activeJob = null
      true
    }
  }
}
