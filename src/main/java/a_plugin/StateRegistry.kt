/*
 * Looks up a lazy node by identifier in a map and resolves it, so an unknown identifier gives
 * null. Only the map read is synchronized, and resolve runs outside the lock.
 */
package a_plugin

internal class StateRegistry : StateLookup {
    private var states: HashMap<String, LazyStateNode> = HashMap()

    fun getState(stateIdentifier: String): UrlProvider? {
        return this.findStateRecord(stateIdentifier)?.resolve()
    }

    @Synchronized
    private fun findStateRecord(stateIdentifier: String): LazyStateNode? =
        this.states[stateIdentifier]
}
