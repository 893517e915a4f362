package a_plugin

/**
 * Counts one kind of navigation call (push, pop, present, ...) made on a host since its state was
 * last replaced.
 */
class NavigationOpTracker {
    var count: Int = 0
        private set

    fun record() {
        count++
    }

    fun reset() {
        count = 0
    }
}
