/*
 * Collects one topic's event flow from the holder's hub into a RecipeCollector, choosing the
 * source flow when mode is 0 and the sink flow otherwise.
 */
package a_plugin

class FetchSuspendLambda(
    private val mode: Int,
    private val source: TopicFlowHolder,
) {

    suspend fun invoke(
        scope: CollectScope
    ) {
        // Any failure while opening or collecting the flow is swallowed.
        runCatching {
            // If the hub is not an EventStreamHub, this cast throws inside runCatching, so nothing
            // is collected and no error escapes.
            val hub = source.hub as EventStreamHub
            val flow = if (mode == 0) {
                hub.sourceFlow(source.topicName, source.priority)
            } else {
                hub.sinkFlow(source.topicName, source.priority)
            }
            // The collector gets mode + 1, so mode 0 passes 1.
            flow.flow.collect(RecipeCollector(source, mode + 1))
        }
    }
}
