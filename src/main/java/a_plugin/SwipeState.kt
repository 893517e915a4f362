/*
 * A sealed swipe state whose `InProgress` case holds the latest event and direction, compared by
 * exact class and both fields.
 */
package a_plugin

sealed class SwipeState {
    class InProgress(
        val latestEvent: SwipeEvent,
        val direction: Int
    ) : SwipeState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing `javaClass` rejects subclasses even when their fields match.
            if (other == null || other.javaClass != InProgress::class.java) return false
            other as InProgress
            if (direction != other.direction) return false
            if (latestEvent != other.latestEvent) return false
            return true
        }

        override fun hashCode(): Int =
            latestEvent.hashCode() + direction * 31

        override fun toString(): String =
            "InProgress(latestEvent=$latestEvent, direction=$direction)"
    }

    companion object
}
