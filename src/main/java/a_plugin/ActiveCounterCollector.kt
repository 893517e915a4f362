package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Counts started and ended events and updates the owner's active flag when the count crosses zero.
 */
class ActiveCounterCollector(
    private val counter: Ref.IntRef,
    private val owner: SyncState
) : FlowCollector<AppEvent> {
    override suspend fun emit(value: AppEvent) {
        // Events of any other type leave the count unchanged.
        when (value) {
            is TimestampValue -> counter.element += 1
            is TaskFinished -> counter.element -= 1
            is TaskFailed -> counter.element -= 1
            else -> {}
        }
        // Writes and invalidates only when activity flips, e.g. count 0 to 1 or 1 to 0.
        if (owner.isActive != (counter.element > 0)) {
            owner.isActive = (counter.element > 0)
            RenderUtils.requireNode(owner).invalidate()
        }
    }
}
