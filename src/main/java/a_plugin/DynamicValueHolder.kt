/*
 * Reads the current state value; the composition locals are ignored.
 */
package a_plugin

internal data class DynamicValueHolder<T>(
    private val state: LiveStateFlow<T>,
) : ValueHolder<T> {
    override fun readValue(compositionLocalMap: CompositionLocalMap): T = state.value
}
