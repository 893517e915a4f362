/*
 * While the scope stays active, waits for a drag to start, hands it to the owner, runs the drag
 * and reports how it finished.
 */
package a_plugin

import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DragStateCollector(
    private val owner: CustomerRecipesOwner
) {

    suspend fun collect(scope: CoroutineScope) {
        while (CoroutineScopeUtils.isActive(scope)) {
            // The ObjectRef is shared with DragProgressLambda, so the state it last stored is what
            // the checks after runDrag read.
            val event = Ref.ObjectRef<BaseState?>()
            // A null channel leaves the element null, and the type check below then skips this
            // pass.
            event.element = owner.dragEvents?.receive()

            val started = event.element
            if (started !is BaseState.Immediate) {
                continue
            }
            owner.handleImmediate(started)

            try {
                // The drag lambda keeps updating the shared event until the drag ends
                owner.runDrag(DragProgressLambda(event, owner, null))

                val finished = event.element
                if (finished is BaseState.Repeating) {
                    owner.handleRepeating(finished)
                } else if (finished is EmptyState) {
                    owner.handleEmpty()
                }
            } catch (e: CancellationException) {
                // A cancelled drag is reported the same way as one ending in EmptyState; any other
                // final state reports nothing.
                owner.handleEmpty()
            }
        }
    }
}
