/*
 * Dispatches per-pointer events to callbacks, either at once or after a duration. onEvent records
 * each event and fires it immediately when it has no duration and its threshold has passed.
 * throttleDeadline fires a delayed event once its duration has elapsed at the given frame time,
 * and otherwise returns the earlier of its deadline and the given minimum. Events sit in singly
 * linked chains, one per pointer id in pendingEvents plus one starting at head, and cancel unlinks
 * an event from whichever chain holds it.
 */
package a_plugin

internal class TimedEventTracker {
    var frameTimeNanos = 0L
    internal val pendingEvents = createIntObjectHashMap<PendingEvent>()
    var head: PendingEvent? = null
    var startNanos = 0L
    var intervalNanos = -1L
    var lastDispatchNanos = 0L
    var scratchFloats: FloatArray? = null

    fun onEvent(
        pendingEvent: PendingEvent,
        x: Long,
        y: Long,
        origin: FloatArray,
        eventNanos: Long
    ) {
        // On the first event lastEventNanos is Long.MIN_VALUE, so this subtraction overflows to a
        // negative value; that is why the case is tested separately.
        val sinceLast = eventNanos - pendingEvent.lastEventNanos
        // Throttle: fire only when enough time has passed since the last dispatch
        val canStartInsertion =
            sinceLast > pendingEvent.thresholdNanos || pendingEvent.lastEventNanos == Long.MIN_VALUE

        val isImmediate = pendingEvent.durationNanos == 0L

        // Every call moves pendingNanos, so a delayed event waits its full duration from the
        // latest call. For example, duration 50 with events at 100 and 130 makes it due at 180.
        pendingEvent.pendingNanos = eventNanos

        if (canStartInsertion && isImmediate) {
            pendingEvent.lastEventNanos = eventNanos
            pendingEvent.dispatch(pendingEvent.lastX, pendingEvent.lastY, x, y, origin)
        }

        if (!isImmediate) {
            val nextDeadline = eventNanos + pendingEvent.durationNanos
            // intervalNanos is only ever lowered, and only while it is already positive.
            if (intervalNanos > 0 && nextDeadline < intervalNanos) {
                intervalNanos = nextDeadline
            }
        }
    }

    internal companion object {
        @JvmStatic
        fun throttleDeadline(
            pendingEvent: PendingEvent,
            x: Long,
            y: Long,
            origin: FloatArray,
            frameTimeNanos: Long,
            minNanos: Long
        ): Long {
            var min = minNanos
            val duration = pendingEvent.durationNanos
            // Returns minNanos untouched when the event has no duration or nothing is pending.
            if (duration <= 0 || pendingEvent.pendingNanos <= 0) return min
            val elapsed = frameTimeNanos - pendingEvent.pendingNanos
            // For example, with pendingNanos 100 and duration 50, frame 140 yields deadline 150 if
            // that is below minNanos. At frame 160 the event fires and minNanos comes back
            // unchanged.
            if (elapsed >= duration) {
                pendingEvent.lastEventNanos = frameTimeNanos
                // The reset to -1 stops a second firing until onEvent records a new event.
                // dispatch stamps the tracker's frameTimeNanos field, not this parameter.
                pendingEvent.pendingNanos = -1L
                pendingEvent.dispatch(pendingEvent.lastX, pendingEvent.lastY, x, y, origin)
            } else {
                val nextDeadline = pendingEvent.pendingNanos + duration
                if (nextDeadline < min) min = nextDeadline
            }
            return min
        }
    }

    internal inner class PendingEvent(
        val pointerId: Int,
        val thresholdNanos: Long,
        val durationNanos: Long,
        val modifierNode: FocusTargetHolder,
        val callback: (TouchEvent) -> Unit
    ) {
        var lastX: Long = 0L
        var lastY: Long = 0L
        /**
         * Long.MIN_VALUE marks an event that has never dispatched, and a pendingNanos of -1 means
         * nothing is waiting.
         */
        var lastEventNanos = Long.MIN_VALUE
        var pendingNanos = -1L
        var next: PendingEvent? = null

        fun dispatch(lastX: Long, lastY: Long, x: Long, y: Long, origin: FloatArray) {
            val frameTime = frameTimeNanos
            val node = modifierNode
            val coordinator = RenderUtils.findHoveredTarget(node, 2)
            val layoutNode = RenderUtils.layoutNodeOf(node)
            val nodes = layoutNode.l0
            // Positions are packed Longs with one int coordinate in each 32-bit half. Nothing is
            // dispatched when K() returns false.
            val event = if (!layoutNode.K()) {
                null
            } else if (nodes.outerCoordinator !== coordinator) {
                // Map the position into the outer coordinator's space and add the coordinator's size
                val xBits = (lastX shr 32).toInt().toFloat().toRawBits().toLong()
                val offset = ((lastX and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or
                    (xBits shl 32)
                val size = coordinator.w_2
                val outer = nodes.outerCoordinator
                val topLeft = OffsetMath.round(outer.e(coordinator, offset))
                TouchEvent(
                    topLeft,
                    (0xffffffffL and ((topLeft and 0xffffffffL).toInt() + (size and 0xffffffffL).toInt()).toLong()) or
                        (((topLeft shr 32).toInt() + (size shr 32).toInt()).toLong() shl 32),
                    x, y, frameTime, origin, node, null
                )
            } else {
                TouchEvent(lastX, lastY, x, y, frameTime, origin, node, null)
            }
            if (event == null) {
                return
            }
            callback(event)
        }

        fun cancel() {
            val tracker = this@TimedEventTracker
            val events = tracker.pendingEvents
            val id = pointerId
            // Removal takes the pointer's chain head out of the map, and each branch below puts
            // back whatever should remain.
            val registered = events.remove(id)
            if (registered != null) {
                if (registered == this) {
                    val following = next
                    next = null
                    if (following != null) {
                        // The next event for this pointer takes over the slot
                        val index = events.findInsertIndex(id)
                        events.keys[index] = id
                        events.values[index] = following
                        return
                    }
                    // With no event left for this pointer, the owner's rect manager gets
                    // setHasCallbacks(v, false), but only when L is set.
                    val layoutNode = RenderUtils.layoutNodeOf(modifierNode.node)
                    if (layoutNode.L) {
                        OwnerUtils.requireOwner(layoutNode).rectManager.rects.setHasCallbacks(layoutNode.v, false)
                        return
                    }
                    return
                }
                // Restore the pointer's chain head, then unlink this event from the chain
                val index = events.findInsertIndex(id)
                events.keys[index] = id
                events.values[index] = registered
                var current: PendingEvent = registered
                while (true) {
                    val following = current.next ?: break
                    if (following === this) {
                        current.next = next
                        next = null
                        return
                    }
                    current = following
                }
            }
            // Events not found in a pointer chain, including those whose pointer has no entry, are
            // looked for in the head chain.
            var previous = tracker.head
            if (previous === this) {
                tracker.head = next
                next = null
                return
            }
            var candidate = previous?.next
            while (candidate != null) {
                if (candidate === this) {
                    previous?.next = candidate.next
                    next = null
                    return
                }
                previous = candidate
                candidate = candidate.next
            }
        }
    }
}
