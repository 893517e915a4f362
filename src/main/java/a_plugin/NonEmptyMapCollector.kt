/*
 * Wraps a flow collector, checking each emitted map before passing it on unchanged.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only non-empty maps to [delegate].
 */
class NonEmptyMapCollector<K: Any, V>(val delegate: FlowCollector<Map<K,V>>) : FlowCollector<Map<K,V>> {
    override suspend fun emit(value: Map<K,V>) {
        // An empty map returns immediately, so the delegate is never called for it.
        if (value.isNotEmpty()) delegate.emit(value)
    }
}
