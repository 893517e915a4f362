/*
 * Collecting this flow collects the upstream through a TransformCollector built from the caller's
 * collector and the given transform.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class TransformedFlow(
    val upstream: ProgramChangesFlow,
    val transform: suspend (FlowCollector) -> Unit
) : ProgramChangesFlow {
    override suspend fun collect(collector: FlowCollector): Nothing {
        upstream.collect(TransformCollector(collector, transform))
    }
}
