/*
 * Renders one map entry as an indented "name = value" line. The key must be an AttributeStore.Key.
 * Byte arrays print as a bracketed, comma-separated list of elements instead of their identity
 * string.
 */
package a_plugin

class EntryFormatter : Function1<Map.Entry<*, *>, CharSequence> {

    override fun invoke(entry: Map.Entry<*, *>): CharSequence {
        val value = entry.value
        val render = if (value is ByteArray) {
            value.joinToString(", ", "[", "]")
        } else {
            entry.value.toString()
        }
        return StringUtils2.concat(
            StringBuilder("  "),
            (entry.key as AttributeStore.Key).name,
            " = ",
            render
        )
    }

    companion object {
        val ENTRY_FORMATTER = EntryFormatter()
    }
}
