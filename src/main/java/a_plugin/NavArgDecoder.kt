/*
 * Decodes one navigation argument: it reads the key's raw value from the view-model handle, puts
 * it in a one-entry Bundle, and has the NavType registered for that key read it back.
 */
package a_plugin

import androidx.core.os.bundleOf

class NavArgDecoder(
    @PublishedApi internal val handle: ViewModelInstance,
    private val typeMap: Map<String, NavType<Any?>>
) : NavArgumentsReader() {
    /**
     * Presence is checked against the handle's state store.
     */
    override fun containsKey(key: String): Boolean = handle.stateStore.state.containsKey(key)

    override fun decodeValue(key: String): Any? {
        val values = mapOf(key to handle.get(key))
        val pairs = if (values.isEmpty()) {
            emptyArray<Pair<String, Any?>>()
        } else {
            values.map { (name, value) -> name to value }.toTypedArray()
        }
        val bundle = bundleOf(*pairs)
        // A key with no registered type fails with IllegalStateException naming the key and
        // handle.
        val type = typeMap[key] ?: error("Failed to find type for $key when decoding $handle")
        return type[key, bundle]
    }
}
