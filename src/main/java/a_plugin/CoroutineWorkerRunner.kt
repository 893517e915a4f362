package a_plugin

import androidx.work.CoroutineWorker

/**
 * Mode 0 always fails with "Not implemented"; any other mode delegates to the worker.
 */
class CoroutineWorkerRunner(private val worker: CoroutineWorker, private val mode: Int) {
  suspend fun run(): Any? = when (mode) {
    // error throws IllegalStateException, so callers get a failure rather than null.
    0 -> error("Not implemented")
    else -> worker.c()
  }
}
