/*
 * Holds a key and an optional id and forwards both to a Dispatcher when invoked.
 */
package a_plugin

class DispatchLambda3(private val listener: AttributeStore.Key, private val id: Long?) {
    suspend operator fun invoke(coroutineScope: Dispatcher) {
        coroutineScope.dispatch(listener, id)
    }
}
