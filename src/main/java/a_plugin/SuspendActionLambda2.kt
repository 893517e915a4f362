/*
 * Runs one of two pointer-input loops chosen by kind, casting the untyped owner and scope to the
 * types that loop needs. Kind 0 seeds the owner's selected id and position from an initial event.
 * It then keeps them on the same pointer, or on any pressed pointer if that one lifts, and clears
 * the id once nothing is pressed. Any other kind reads every Initial-pass event and stores the
 * negation of EventFilters.accepts on the owner.
 */
package a_plugin

import androidx.compose.foundation.gestures.n
import androidx.compose.foundation.text.input.internal.selection.b

internal class SuspendActionLambda2(
    private val kind: Int,
    private val owner: Any,
    private val scope: Any,
) {

    public suspend fun invokeSuspend() {
        when (this.kind) {
            0 -> {
                val owner = this.owner as ActionOwner
                val scope = this.scope as ActionScope
                val downEvent = n.c(scope, 2)
                owner.selectedId = downEvent.id
                owner.selectedPosition = downEvent.position
                while (true) {
                    val pressedChanges = scope.awaitEvent().changes
                        .filter { pointerInputChange -> pointerInputChange.pressed }
                    // Prefer the change that continues the tracked pointer, else fall back to any pressed one.
                    val targetEvent = pressedChanges
                        .firstOrNull { event -> PointerIds.areEqual(event.id, owner.selectedId) }
                        ?: pressedChanges.firstOrNull()
                    if (targetEvent != null) {
                        owner.selectedId = targetEvent.id
                        owner.selectedPosition = targetEvent.position
                    }
                    // A release of all pointers ends tracking with -1 as the no-selection id. The
                    // update above was already skipped because no pressed change exists.
                    if (pressedChanges.isEmpty()) {
                        owner.selectedId = -1L
                        return
                    }
                }
            }
            else -> {
                val handler = this.scope as PointerInputNode.Handler
                var nextEvent = handler.awaitEvent(PointerPass.Initial)
                // This loop has no exit and ends only when the coroutine is cancelled.
                while (true) {
                    val event = nextEvent
                    val owner = this.owner as b
                    owner.m.setValue(!EventFilters.accepts(event))
                    nextEvent = handler.awaitEvent(PointerPass.Initial)
                }
            }
        }
    }
}
