/*
 * Coroutine scope tied to a Lifecycle. Its context is cancelled at construction if the lifecycle
 * is already destroyed, or later when an observed event finds the state at or below DESTROYED. At
 * that point the scope also removes itself as an observer before cancelling.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import androidx.lifecycle.Lifecycle

class LifecycleCoroutineScopeImpl(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope(), LifecycleObserver {
    
    init {
        if (lifecycle.currentState === LifecycleState.DESTROYED) {
            coroutineContext.cancel(null)
        }
    }
    
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val lifecycle = this.lifecycle
        if (lifecycle.currentState.compareTo(LifecycleState.DESTROYED) <= 0) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel(null)
        }
    }
    
}
