/*
 * Routes each lifecycle event to one of six target kinds chosen by kind: a plain callback, a state
 * holder, a navigation stack, a collected-state wrapper, a started flag or a compose view. target
 * is cast according to kind, so the two must be passed as a matching pair.
 */
package a_plugin

import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle

class LifecycleEventDispatcher3(
    val target: Any,
    val kind: Int,
) : LifecycleEventListener {
    override fun onStateChanged(owner: LifecycleHost, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val onEvent = target as (Lifecycle.Event) -> Unit
                onEvent(event)
            }
            1 -> {
                val state = target as ComposableState
                state.updateValue(null, event.targetState)
            }
            2 -> {
                val nav = target as NavControllerStack
                nav.hostLifecycleState = event.targetState
                if (nav.graph != null) {
                    // Entries get the host's target state only when a graph is set. The loop runs
                    // over a copy of backStack, so changes to the stack during updateState do not
                    // disturb the iteration.
                    for (entry in nav.backStack.toMutableList()) {
                        val entryState = entry.state
                        val owningEntry = entryState.entry
                        owningEntry.hostLifecycleState = event.targetState
                        entryState.hostLifecycleState = event.targetState
                        entryState.updateState()
                    }
                }
            }
            3 -> {
                val wrapper = target as CollectedState
                wrapper.state = event.targetState
                wrapper.update()
            }
            4 -> {
                val driver = target as ForegroundTracker
                // Only ON_START and ON_STOP change isStarted; every other event leaves it as it
                // was.
                if (event == Lifecycle.Event.ON_START) {
                    driver.isStarted = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    driver.isStarted = false
                }
            }
            else -> {
                val view = target as AbstractComposeView
                // The composition is disposed only on ON_DESTROY.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    view.disposeComposition()
                }
            }
        }
    }
}
