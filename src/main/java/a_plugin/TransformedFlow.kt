package a_plugin

class TransformedFlow(
    val upstream: ProgramChangesFlow,
    val transform: suspend (FlowCollector4) -> Unit
) : ProgramChangesFlow {
    /**
     * The return type Nothing means collection never completes normally. It ends only by throwing
     * or by cancellation.
     */
    override suspend fun collect(collector: FlowCollector4): Nothing {
        upstream.collect(TransformCollector(collector, transform))
    }
}
