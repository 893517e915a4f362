package a_plugin

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flow that drops values whose key is equivalent to the previous one. */
class DistinctUntilChangedFlow(
    private val source: Flow<Any?>,
    private val keySelector: (Any?) -> Any?,
    private val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The key state is created per collect call, so each collector starts fresh.
        val previousKey = Ref.ObjectRef<Any?>()
        // The sentinel differs from every real key, so the first value always passes, even a null
        // one.
        previousKey.element = FlowSentinel.NO_VALUE
        source.collect(DistinctUntilChangedCollector(this, previousKey, collector))
    }
}
