/*
 * Runs its block against a scope wrapping the upstream collector, releases that scope in a finally
 * block even when the block throws, then continues collecting when upstream is itself a
 * ScopedFlowCollector.
 */
package a_plugin

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class ScopedFlowCollector(
    val upstream: FlowCollector,
    val block: suspend (FlowCollector) -> Unit
) : FlowCollector {

    suspend fun collect() {
        val scope = CollectorScope(
            upstream = upstream,
            context = coroutineContext
        )
        try {
            block(scope)
        } finally {
            scope.releaseIntercepted()
        }
        val collector = upstream
        if (collector is ScopedFlowCollector) {
            collector.collect()
        }
    }

    override suspend fun emit(value: Any?) {
        // Values go straight to upstream.
        upstream.emit(value)
    }
}
