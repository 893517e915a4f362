/*
 * Forwards lifecycle events to a registry, posting each one at the front of the main looper's
 * queue.
 */
package a_plugin

import android.os.Handler
import android.os.Looper

open class LifecycleEventDispatcher(provider: LifecycleOwner) {
    val registry: LifecycleRegistry
    private var pendingRunnable: DispatchRunnable? = null
    private val handler: Handler

    init {
        registry = LifecycleRegistry(provider)
        handler = Handler(Looper.getMainLooper())
    }

    fun dispatch(event: Event) {
        // Delivers any earlier pending event first, so events reach the registry in order even
        // before its post has run.
        pendingRunnable?.run()
        pendingRunnable = DispatchRunnable(registry, event)
        handler.postAtFrontOfQueue(pendingRunnable!!)
    }

    class DispatchRunnable(private val registry: LifecycleRegistry, private val event: Event) :
        Runnable {
        /**
         * Stops double delivery, since both dispatch and the handler may run the same runnable.
         */
        private var dispatched = false

        override fun run() {
            if (!dispatched) {
                registry.handleLifecycleEvent(event)
                dispatched = true
            }
        }
    }
}
