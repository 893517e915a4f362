/*
 * Passes the first string of an emitted list to delegate, or "true" when the list is empty or that
 * string is null.
 */
package a_plugin

class FirstStringCollector(val delegate: ValueFlowCollector) : ValueFlowCollector {

    override suspend fun emit(value: Any?) {
        val ss = value as List<String?>
        this.delegate.emit(ss.firstOrNull() ?: "true")
    }
}
