package a_plugin

import kotlinx.coroutines.flow.FlowCollector

/** Emits the result of [transform] applied to the combined values. */
class FlowTransformLambda(val transform: (Array<Any?>) -> Any?) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, args: Array<Any?>) {
        // Emits exactly one value per call. If transform throws, nothing is emitted.
        collector.emit(transform(args))
    }
}
