/*
 * Wraps each emitted AndroidVersion in AndroidVersionUpdate before handing it to the wrapped
 * collector.
 */
package a_plugin

class WrappingCollector(
    val upstream: FlowCollector3,
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        upstream.emit(
            AndroidVersionUpdate(value as AndroidVersion),
        )
    }
}
