/*
 * Lifecycle observer adapter that forwards each event to the matching callback of a default
 * observer, then to an optional next observer.
 */
package a_plugin

import kotlin.NoWhenBranchMatchedException

internal class tb3(
    private val defaultLifecycleObserver: rb3,
    private val nextObserver: sm6?
) : sm6 {
    override fun onStateChanged(source: xm6, event: em6) {
        // Lifecycle event ordinals: create, start, resume, pause, stop, destroy, any
        when (event.ordinal) {
            0 -> defaultLifecycleObserver.onCreate(source)
            1 -> defaultLifecycleObserver.onStart(source)
            2 -> defaultLifecycleObserver.onResume(source)
            3 -> defaultLifecycleObserver.onPause(source)
            4 -> defaultLifecycleObserver.onStop(source)
            5 -> defaultLifecycleObserver.onDestroy(source)
            // ON_ANY is rejected with an exception, so the next observer never receives it;
            // ordinals beyond 6 also throw.
            6 -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
            else -> throw NoWhenBranchMatchedException()
        }
        nextObserver?.onStateChanged(source, event)
    }
}
