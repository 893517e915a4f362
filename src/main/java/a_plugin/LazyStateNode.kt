/*
 * Computes a value once from this node's event and its parent's resolved value, walking up the
 * parent chain, and caches it under a lock.
 */
package a_plugin

class LazyStateNode(
    event: BaseEvent2,
    rule: LazyStateNode?,
    stateMachine: EventListener2
) {
    var event: BaseEvent2? = event
    var parent: LazyStateNode? = rule

    @Synchronized
    fun resolve(): UrlProvider? {
        if (cachedResult == null && stateMachine != null) {
            val previous = parent?.resolve()
            val currentEvent = event
            cachedResult = if (currentEvent != null) stateMachine!!.d(currentEvent, previous) else null
            // Clearing the inputs makes later calls return only the cache; since stateMachine is
            // then null, a null result is never recomputed.
            event = null
            parent = null
            stateMachine = null
        }
        return cachedResult
    }

    var stateMachine: EventListener2? = stateMachine
    var cachedResult: UrlProvider? = null
}
