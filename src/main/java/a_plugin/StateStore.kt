/*
 * Holds string-keyed state seeded from a mutable copy of initialState. set stores the value and
 * pushes it to the per-key and global flows registered for that key, if any.
 */
package a_plugin

public class StateStore(
    initialState: Map<String, Any?> = emptyMap()
) {

    private val state: MutableMap<String, Any?> = initialState.toMutableMap()
    private val derivedStates = LinkedHashMap<String, Any>()
    private val listeners = LinkedHashMap<String, MutableStateFlow<Any?>>()
    private val globalListeners = LinkedHashMap<String, MutableStateFlow<Any?>>()
    private val dispatcher = StateSaver(this, 4)

    public fun set(
        key: String,
        value: Any?
    ) {
        state[key] = value
        listeners[key]?.value = value
        globalListeners[key]?.value = value
    }

}
