/*
 * Tracks which menu items are expanded and passes the result to its observer. update rebuilds
 * active from pending, then adjusts the observer's counter, generation and visible state.
 * hasChanges reports whether any active item's root transition is still moving.
 */
package a_plugin

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

class TransitionTracker(val key: Any, val config: TrackerConfig) {
    val observer: TransitionTrackerObserver = TransitionTrackerObserver(this)
    val stateHolder: AnimatedFloat = AnimatedFloat(PackedPosition(0L), PositionConverters.packedConverter)
    var needsRefresh: Boolean = false

    init {
        TrackerUpdateCallback(this, 0)
    }

    val pending: SnapshotStateList<MenuItemState> = mutableStateListOf()
    val active: SnapshotStateList<MenuItemState> = mutableStateListOf()

    init {
        TrackerUpdateCallback(this, 1)
    }

    /**
     * Only each item's root transition is compared; an empty active list returns false.
     */
    fun hasChanges(): Boolean {
        val items = active
        var index = 0
        val size = items.size
        while (index < size) {
            // Walk up to the root transition before comparing its states.
            var node: Transition<*> = items[index].transition.value.animation
            while (true) {
                val last = node.parentTransition ?: break
                node = last
            }
            if (node.currentState != node.targetState) return true
            index++
        }
        return false
    }

    fun update() {
        // Collapsed items leave active, and expanded pending items join it once each, in order.
        // Example: active [A, B] with A collapsed and pending [B, C] both expanded becomes [B, C].
        active.removeAll { !it.isExpanded() }
        pending.forEach { item ->
            if (item.isExpanded() && !active.contains(item)) {
                active.add(item)
            }
        }

        var hasExpanded = false
        var index = 0
        val size = active.size
        while (true) {
            if (index >= size) {
                break
            }

            val item = active[index]
            if (item.transition.value.animation.targetState) {
                hasExpanded = true
                break
            }
            index += 1
        }

        val owner = observer.owner
        // The counter moves one past the generation in two cases: more than one active item with
        // one heading to expanded, or the tracker is visible with none heading there. When hidden,
        // the generation catches up with the counter and the visible state is cleared.
        if (owner.active.size > 1 && hasExpanded) {
            observer.counter.set(observer.generation + 1)
        } else if (owner.config.visible.value) {
            if (!hasExpanded) {
                observer.counter.set(observer.generation + 1)
            }
        } else {
            observer.generation = observer.counter.get()
            observer.visibleState.value = ScreenState.Empty
        }
        observer.refreshSelection()
    }
}
