/*
 * Ties a dispatch queue to a lifecycle. At or above minState the queue runs, and below it the
 * queue is paused. On DESTROYED the parent job is cancelled, and the queue is marked finished and
 * drained.
 */
package a_plugin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Job

internal class LifecycleDispatchGuard(private val lifecycle: Lifecycle, private val minState: Lifecycle.State, private val dispatchQueue: DispatchQueue, parentJob: Job) {

    private val observer = LifecycleEventObserver { source, _ ->
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel(null)
            finish()
        } else if (source.lifecycle.currentState < minState) {
            dispatchQueue.pause()
        } else {
            dispatchQueue.resume()
        }
    }

    /**
     * If the lifecycle is already destroyed at construction, the observer is never added and the
     * job is cancelled at once.
     */
    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            parentJob.cancel(null)
            finish()
        } else {
            lifecycle.addObserver(observer)
        }
    }

    fun finish() {
        this.lifecycle.removeObserver(this.observer)
        this.dispatchQueue.finished = true
        this.dispatchQueue.drain()
    }
}
