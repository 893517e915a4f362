/*
 * Wraps a DpSize collector so that an upstream flow of Constraints can be collected into it,
 * converting each value before forwarding it.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

internal class DpSizeCollector(private val downstream: FlowCollector<DpSize>) :
    FlowCollector<Constraints> {
    override suspend fun emit(value: Constraints) {
        // Zero constraints yield no size; unbounded sides become undefined dimensions.
        val size = if (value.isZero) {
            null
        } else {
            DpSize(
                if (value.hasBoundedWidth) Dimension.Pixels(value.maxWidth) else UndefinedDimension,
                if (value.hasBoundedHeight) Dimension.Pixels(value.maxHeight) else UndefinedDimension,
            )
        }
        // A null size emits nothing, so downstream can receive fewer values than upstream sends.
        size?.let { downstream.emit(it) }
    }
}
